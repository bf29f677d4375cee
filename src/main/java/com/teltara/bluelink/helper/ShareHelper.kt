/*
 * Shares one piece of text content through email, SMS, Twitter or Facebook from the given
 * activity. setContent stores title, body, tagline, url and footer, which buildMessage and
 * buildDescription join into the text each channel sends; until it is called each part is a single
 * space. Facebook shares go through a ShareDialog or, when that dialog cannot show link content,
 * through ShareApi, and both report to one callback. The hosting activity must pass its activity
 * results to handleActivityResult for the dialog's callback to fire.
 */
package com.teltara.bluelink.helper

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import android.widget.Toast
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.Profile
import com.facebook.share.ShareApi
import com.facebook.share.Sharer
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.teltara.commonlib.CommonLog

class ShareHelper(mContext: Activity) {
    private val activity = mContext
    private var title: String? = " "
    private var url: String? = " "
    private var body: String? = " "
    private var tagline: String? = " "
    private var footer: String? = " "
    /**
     * Shared by the dialog and ShareApi; on success a toast is shown only when a post id is
     * returned, and errors show the exception message.
     */
    private val callback: FacebookCallback<Sharer.Result> = object : FacebookCallback<Sharer.Result> {
        override fun onSuccess(result: Sharer.Result) {
            CommonLog.Logger.info("ShareAPIHelper", "Success!")
            if (result.postId != null)
                Toast.makeText(activity,
                        "Publish Success!",
                        Toast.LENGTH_LONG).show()
        }

        override fun onCancel() {
            Log.d("HelloFacebook", "Canceled")
        }

        override fun onError(error: FacebookException) {
            CommonLog.Logger.info("ShareAPIHelper",
                    String.format("Error: %s", error.toString()))
            val alertMessage = error.message
            Toast.makeText(activity, alertMessage, Toast.LENGTH_LONG).show()
        }
    }
    private val callbackManager: CallbackManager
    private val shareDialog: ShareDialog
    private val canShowLinkDialog: Boolean

    /**
     * Joins the parts after the title with newlines for the Facebook link description; null parts
     * are skipped.
     */
    private fun buildDescription(): String? {
        var result: String? = title
        if (null == result) {
            result = null
        }
        if (null != body) {
            result += "\n$body"
        }
        if (null != tagline) {
            result += "\n$tagline"
        }
        if (null != url) {
            result += "\n$url"
        }
        if (null != footer) {
            result += "\n$footer"
        }
        return result
    }

    /**
     * Each non-null part is followed by a space and newline except the footer, which ends the
     * text; title "A" and body "B" with the rest null give "A \nB \n".
     */
    private fun buildMessage(): String {
        var result = ""
        if (null != title) {
            result += "$title \n"
        }
        if (null != body) {
            result += "$body \n"
        }
        if (null != tagline) {
            result += "$tagline \n"
        }
        if (null != url) {
            result += "$url \n"
        }
        if (null != footer) {
            result += footer
        }
        return result
    }

    /**
     * ShareApi posting is attempted only when the current token holds the publish_actions
     * permission.
     */
    private fun hasPublishPermission(): Boolean {
        val accessToken = AccessToken.getCurrentAccessToken()
        return accessToken != null && accessToken.permissions.contains("publish_actions")
    }

    /**
     * Must be called from the activity's onActivityResult so the callback registered with the
     * share dialog receives its result.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    fun onResume() {}
    fun onPause() {}
    fun onDestroy() {}
    fun shareByEmail(subject: String?) {
        val body = buildMessage()
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "EXTRA_SUBJECT")
        sharingIntent.type = "message/rfc822"
        // The later putExtra on the same key replaces the placeholder subject, and the rfc822 type
        // narrows the chooser to email apps.
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        sharingIntent.putExtra(Intent.EXTRA_TEXT, body)
        activity.startActivity(Intent.createChooser(sharingIntent, "CarConnect"))
    }

    fun shareToFacebook() {
        val profile = Profile.getCurrentProfile()

        // Without a url the link content carries only title and description. When neither the
        // dialog nor a profile with publish permission is available, nothing is shared and no
        // callback runs.
        if (null != url) {
            val builder = ShareLinkContent.Builder()
                    .setContentTitle(title)
                    .setContentDescription(buildDescription())
                    .setContentUrl(Uri.parse(url))
            val shareLinkContent = builder.build()
            if (canShowLinkDialog) {
                shareDialog.show(shareLinkContent)
            } else {
                if (null != profile && hasPublishPermission()) {
                    ShareApi.share(shareLinkContent, callback)
                }
            }
        } else {
            val builder = ShareLinkContent.Builder()
                    .setContentTitle(title)
                    .setContentDescription(buildDescription())
            val shareLinkContent = builder.build()
            if (canShowLinkDialog) {
                shareDialog.show(shareLinkContent)
            } else {
                if (null != profile && hasPublishPermission()) {
                    ShareApi.share(shareLinkContent, callback)
                }
            }
        }
    }

    fun shareBySms() {
        val message = buildMessage()
        val sendIntent = Intent(Intent.ACTION_SENDTO)
        // An smsto URI with an empty recipient opens the messaging app and leaves the choice of
        // recipient to the user.
        sendIntent.data = Uri.parse("smsto:" + Uri.encode(""))
        sendIntent.putExtra("sms_body", message)
        activity.startActivity(sendIntent)
    }

    fun shareToTwitter() {
        val toLink = "https://twitter.com/intent/tweet?text=" + Uri.encode(buildMessage())
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(toLink))
        val list = activity.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        // Prefer the Twitter app when it is installed
        for (app in list) {
            val packageName = app.activityInfo.packageName
            // If several handlers match, the last one found is used; with none, the intent goes to
            // any app that can view the link, such as a browser.
            if (packageName != null && packageName.startsWith("com.twitter.android")) {
                intent.setPackage(packageName)
            }
        }
        activity.startActivity(intent)
    }

    /**
     * Null arguments are stored as is and make both builders skip that part.
     */
    fun setContent(title: String?, body: String?, tagline: String?, url: String?, footer: String?) {
        this.title = title
        this.body = body
        this.tagline = tagline
        this.url = url
        this.footer = footer
    }

    /**
     * Runs after the property initializers above, so callback already exists when it is
     * registered; canShowLinkDialog is checked once here and not refreshed later.
     */
    init {
        callbackManager = CallbackManager.Factory.create()
        shareDialog = ShareDialog(mContext)
        shareDialog.registerCallback(callbackManager, callback)
        canShowLinkDialog = ShareDialog.canShow(ShareLinkContent::class.java)
    }
}
