/*
 * Bindable eco-contribution figures, each kept apart from its unit label so the two can update
 * independently. The figures start as "--" until real data arrives, and the refresh time and date
 * start as empty strings.
 */
package com.teltara.bluelink.kotlin.model.entity.home

import androidx.databinding.ObservableField

class EcoContributionUIItem(
	var refreshTime: ObservableField<String> = ObservableField(""),
	var refreshDate: ObservableField<String> = ObservableField(""),
	var airPurification: ObservableField<String> = ObservableField("--"),
	var airPurificationUnit: ObservableField<String> = ObservableField("kL"),
	var purAirPerDay: ObservableField<String> = ObservableField("--"),
	var purAirPerDayUnit: ObservableField<String> = ObservableField("kL"),
	var co2Prevention: ObservableField<String> = ObservableField("--"),
	var co2PreventionUnit: ObservableField<String> = ObservableField("kg"),
	var co2RedTripsDis: ObservableField<String> = ObservableField("--"),
	var co2RedTripsDisUnit: ObservableField<String> = ObservableField("miles")
)
