/*
 * Carries a k bounds value plus width, height, padding (default 50) and animation flag.
 */
package com.teltara.bluelink.kotlin.model.entity.map

import multiplemaps.core.k

class MapBoundsPaddingData(var bounds: k, var width: Int, var height: Int, var boundsPadding: Int = 50, var animation: Boolean = true)
