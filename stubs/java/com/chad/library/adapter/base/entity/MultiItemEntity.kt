// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry here): only the members the app calls.
package com.chad.library.adapter.base.entity

/** Kotlin, because the app overrides itemType as a property. */
interface MultiItemEntity {
    val itemType: Int
}
