// Stand-in for Facebook Conceal (see CryptoConfig): the name a ciphertext is bound to.
package com.facebook.crypto;

import java.nio.charset.StandardCharsets;

public final class Entity {
    final byte[] bytes;

    private Entity(byte[] bytes) {
        this.bytes = bytes;
    }

    public static Entity create(String name) {
        return new Entity(name.getBytes(StandardCharsets.UTF_8));
    }
}
