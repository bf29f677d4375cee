/*
 * Declares the shared shape of home menu item bindings: eight views kept as public fields and
 * eleven bindable values whose abstract setters subclasses implement. The constructor takes
 * twenty-nine views by position and stores only eight of them, so subclasses must pass views in
 * exactly this order.
 */
package com.teltara.bluelink.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class UiHomeMenuBinding extends ViewDataBinding {

    @NonNull
    public final CircleImageView eventImage;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView menuTitle;

    @NonNull
    public final TextView menuSubTitle;

    @NonNull
    public final TextView stamp;

    @NonNull
    public final TextView menuNewSubTitle;

    @NonNull
    public final TextView notafication;

    @NonNull
    public final TextView text;

    /**
     * The bindable values are protected so subclass setters can store what they bind. All are
     * object types, so each can be null.
     */
    @Bindable
    protected String mTitle;

    @Bindable
    protected String mSubtitle;

    @Bindable
    protected String mDetail;

    @Bindable
    protected String mHint;

    @Bindable
    protected Integer mIconRes;

    @Bindable
    protected Integer mBadgeCount;

    @Bindable
    protected String mBadgeText;

    @Bindable
    protected Boolean mShowBadge;

    @Bindable
    protected Boolean mShowArrow;

    @Bindable
    protected Boolean mChecked;

    @Bindable
    protected Boolean mExpanded;

    /**
     * The other twenty-one views are accepted only to fix the argument order and are then dropped.
     * localFieldCount goes straight to ViewDataBinding as the number of observable slots.
     */
    protected UiHomeMenuBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            Button menuButton,
            ConstraintLayout rootConstraintLayout1,
            ConstraintLayout rootConstraintLayout2,
            ConstraintLayout rootConstraintLayout3,
            ImageView arrowImage1,
            CircleImageView avatarImage,
            AppCompatImageView avatarImage2,
            ImageView arrowImage2,
            ImageView iconImage,
            LinearLayout contentLayout,
            NestedScrollView scrollLayout,
            TextView subtitleText,
            TextView detailText,
            TextView hintText,
            TextView hintText2,
            TextView nameText,
            TextView subtitleText2,
            TextView detailText2,
            TextView badgeText1,
            TextView subtitleText3,
            TextView hintText3,
            TextView statusText1,
            TextView descriptionText,
            TextView valueText,
            TextView statusText2,
            TextView statusText3,
            TextView descriptionText2,
            TextView extraText,
            TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        // eventImage takes the CircleImageView argument avatarImage, not the AppCompatImageView
        // avatarImage2.
        this.eventImage = avatarImage;
        this.iconImage = iconImage;
        // menuTitle takes nameText, menuSubTitle takes descriptionText and stamp takes valueText;
        // titleText and subtitleText are not stored.
        this.menuTitle = nameText;
        this.menuSubTitle = descriptionText;
        this.stamp = valueText;
        // menuNewSubTitle takes the statusText2 argument and notafication takes statusText3. The field
        // names do not follow the parameter names, so callers must pass views in this exact order.
        this.menuNewSubTitle = statusText2;
        this.notafication = statusText3;
        // text takes extraText, the second-to-last view argument.
        this.text = extraText;
    }

    /**
     * Each setter accepts null, and subclasses decide how to store the value and schedule a
     * rebind.
     */
    public abstract void setTitle(@Nullable String title);

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setDetail(@Nullable String detail);

    public abstract void setHint(@Nullable String hint);

    public abstract void setIconRes(@Nullable Integer iconRes);

    public abstract void setBadgeCount(@Nullable Integer count);

    public abstract void setExpanded(@Nullable Boolean expanded);

    public abstract void setChecked(@Nullable Boolean checked);

    public abstract void setShowBadge(@Nullable Boolean showBadge);

    public abstract void setShowArrow(@Nullable Boolean showArrow);

    public abstract void setBadgeText(@Nullable String badgeText);

}
