// Stand-in for the vivo ad SDK, which no registry serves: extra banner callbacks (a type only).
package com.vivo.mobilead.listener;

public interface IExtendCallback {
}
