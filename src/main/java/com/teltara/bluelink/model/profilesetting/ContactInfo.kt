/*
 * Plain holder for a contact's names, email address and logo URI.
 */
package com.teltara.bluelink.model.profilesetting

class ContactInfo(var firstName:String? = null, var lastName:String? = null, var email:String? = null, var logoUri: String? = null)
