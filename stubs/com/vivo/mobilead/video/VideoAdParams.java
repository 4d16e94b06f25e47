// Stand-in for the vivo ad SDK, which no registry serves: the old video ad parameters (a type only).
package com.vivo.mobilead.video;

public class VideoAdParams {
    public static class Builder {
    }
}
