/*
 * Carries a k bounds value, padding defaulting to 50, and animation on.
 */
package com.teltara.bluelink.kotlin.model.entity.map

import multiplemaps.core.k

class MapBoundsData(var bounds: k, var boundsPadding: Int = 50, var animation: Boolean = true)
