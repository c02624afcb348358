// Stand-in for RxPhoto's TypeRequest (the RxPhoto library is served by no registry): where the
// photo comes from.
package com.github.syvanex.lib.shared;

public enum TypeRequest {
    CAMERA,
    GALLERY
}
