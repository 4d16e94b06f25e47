// Stand-in for the vivo ad SDK, which no registry serves: where the ad's landing page sends the person back.
package com.vivo.mobilead.model;

public class BackUrlInfo {
    public BackUrlInfo(String backUrl, String btnName) {
    }
}
