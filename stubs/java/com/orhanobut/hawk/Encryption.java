// Stand-in for Hawk's Encryption interface: the served Hawk 2.0.1 keeps it package-private, and the
// app's SDMEncryption implements it from its own package. Same members; it replaces the library's copy.
package com.orhanobut.hawk;

public interface Encryption {
    boolean init();

    String encrypt(String key, String value) throws Exception;

    String decrypt(String key, String value) throws Exception;
}
