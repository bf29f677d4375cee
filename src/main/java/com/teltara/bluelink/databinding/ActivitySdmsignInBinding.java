/*
 * Declares the sign-in layout's binding: the constructor receives twenty-one views in a fixed
 * order and keeps nine of them in public final fields, and an SDMSignInViewModel is held for a
 * subclass that implements setViewModel.
 */
package com.teltara.bluelink.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.teltara.bluelink.kotlin.ui.auth.SDMSignInViewModel;

public abstract class ActivitySdmsignInBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView backIcon;
    @NonNull
    public final View lineView;
    @NonNull
    public final EditText phoneEdit;
    @NonNull
    public final CheckBox rememberCheckBox;
    @NonNull
    public final CheckBox agreementCheckBox;
    @NonNull
    public final ImageView passwordToggle;
    @NonNull
    public final EditText passwordEdit;
    @NonNull
    public final ImageView signInImg;
    @NonNull
    public final TextView signInText;

    /**
     * Protected with no getter here, so code outside the class hierarchy cannot read it through
     * this type.
     */
    @Bindable
    protected SDMSignInViewModel mViewModel;

    /**
     * Parameter names differ from field names, so callers must pass views by position:
     * LoginBackButton becomes backIcon, mEditPhone becomes phoneEdit, mCheckBoxProvacy becomes
     * agreementCheckBox, mips becomes passwordToggle, sdmsignPhoneClean becomes signInImg and
     * sdmsignSubmit becomes signInText.
     */
    protected ActivitySdmsignInBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView LoginBackButton
        , androidx.appcompat.widget.AppCompatImageView backImageView
        , androidx.constraintlayout.widget.ConstraintLayout backBar
        , android.view.View lineView
        , android.widget.LinearLayout lineView2
        , android.widget.EditText mEditPhone
        , android.widget.CheckBox rememberCheckBox
        , android.widget.TextView textMemberCard
        , android.widget.FrameLayout line
        , android.widget.TextView languageText
        , android.widget.RelativeLayout sdmLinearLayout
        , android.widget.CheckBox mCheckBoxProvacy
        , android.widget.Button appBtn
        , android.widget.TextView sdmsignForgetPwd
        , androidx.constraintlayout.widget.ConstraintLayout sdmSigninTitleBar
        , androidx.core.widget.NestedScrollView sdmScrollView
        , android.widget.ImageView mips
        , android.widget.EditText sdmsignEditPwd
        , android.widget.TextView textView
        , android.widget.ImageView sdmsignPhoneClean
        , android.widget.TextView sdmsignSubmit
        ) {
        // _localFieldCount goes to ViewDataBinding, which sizes its table of observable listener
        // slots with it.
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = LoginBackButton;
        this.lineView = lineView;
        this.phoneEdit = mEditPhone;
        this.rememberCheckBox = rememberCheckBox;
        this.agreementCheckBox = mCheckBoxProvacy;
        this.passwordToggle = mips;
        this.passwordEdit = sdmsignEditPwd;
        this.signInImg = sdmsignPhoneClean;
        this.signInText = sdmsignSubmit;
    }
    /**
     * A null argument is permitted by the annotation; what is done with the view model is left to
     * the subclass.
     */
    public abstract void setViewModel(@Nullable SDMSignInViewModel viewModel);
}
