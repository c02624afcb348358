/*
 * Reports a dismissed fingerprint dialog with its UUID, request code and a
 * FingerprintManager.CryptoObject. A receiver can check the UUID and request code against the
 * values it used, then take the crypto object for its next cryptographic step.
 */
package pl.evtario.medicover.events;

import android.hardware.fingerprint.FingerprintManager;

import java.util.UUID;

import lombok.Setter;

public class TouchIDDialogDismissed {

    @Setter
    private UUID uuid;
    @Setter
    private int requestCode;
    /**
     * Typed to the platform FingerprintManager API, so loading this class needs
     * android.hardware.fingerprint, which is present from API level 23.
     */
    @Setter
    private FingerprintManager.CryptoObject cryptoObject;

    public TouchIDDialogDismissed(UUID uuid, int requestCode, FingerprintManager.CryptoObject cryptoObject) {
        this.uuid = uuid;
        this.requestCode = requestCode;
        this.cryptoObject = cryptoObject;
    }

    public UUID getUuid() {
        return uuid;
    }

    public int getRequestCode() {
        return requestCode;
    }


    public FingerprintManager.CryptoObject getCryptoObject() {
        return cryptoObject;
    }

}
