/*
 * Describes a keypad key by its code and kind.
 */
package com.teltara.bluelink.model.remote

class Key constructor(val code:Int, val keyType: KeyType) {

    enum class KeyType {
        KEY_INTEGER,
        KEY_BACK,
        KEY_DELETE
    }

    companion object {
        @JvmStatic
        fun getKey(index:Int): Key? {
            var thisKey: Key? = null
            when(index){
                0, 1, 2, 3, 4, 5, 6, 7, 8 -> thisKey = Key((index+1), KeyType.KEY_INTEGER)
                10 -> thisKey = Key(0, KeyType.KEY_INTEGER)
                11 -> thisKey = Key(index, KeyType.KEY_DELETE)
                9 -> thisKey = Key(index, KeyType.KEY_BACK)
            }
            return thisKey
        }
    }
}
