/*
 * Keeps a sign-in screen's views and its view model's sign-in item in step in both directions. A
 * change to any of the item's eight observables, or a new view model, sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears those bits and updates only the
 * views whose inputs changed: the email and password text, two check boxes, a version label, and
 * the visibility of the back icon, remember check box, sign-in image and password toggle. Text the
 * user types and boxes the user ticks flow back into the same observables through four inverse
 * listeners. Two click callbacks ask the view model to clear the email or the password.
 */
package com.teltara.bluelink.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.teltara.bluelink.R;
import com.teltara.commonlib.generated.callback.OnClickListener;
import com.teltara.bluelink.kotlin.model.entity.auth.SignInUIItem;
import com.teltara.bluelink.kotlin.ui.auth.SDMSignInViewModel;
import com.teltara.bluelink.util.features.BiometryFeatures;

/**
 * Implements OnClickListener.Listener so the two OnClickListener instances built in the
 * constructor can pass clicks back into _internalCallbackOnClick along with their source ids.
 */
public class ActivitySdmsignInBindingImpl extends ActivitySdmsignInBinding implements OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts; it is handed to mapBindings as is.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the resource ids of views that have ids but no binding expressions to their slots in
     * the bindings array, indices 9 to 21. Slot 0 is the root and slots 1 to 8 are the bound
     * views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.sv_sdmsignIn, 9);
        sViewsWithIds.put(R.id.cl_container, 10);
        sViewsWithIds.put(R.id.img_check_snow, 11);
        sViewsWithIds.put(R.id.img_yt, 12);
        sViewsWithIds.put(R.id.cl_clips, 13);
        sViewsWithIds.put(R.id.img_facebook, 14);
        sViewsWithIds.put(R.id.img_twitter, 15);
        sViewsWithIds.put(R.id.cl_account_input, 16);
        sViewsWithIds.put(R.id.line1, 17);
        sViewsWithIds.put(R.id.line2, 18);
        sViewsWithIds.put(R.id.tv_version, 19);
        sViewsWithIds.put(R.id.fl_forget, 20);
        sViewsWithIds.put(R.id.img_phone_line, 21);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Attached to signInImg with source id 1, so a click clears the email. mCallback2 carries
     * source id 2, is attached to passwordToggle, and clears the password.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // listeners
    private androidx.databinding.InverseBindingListener emailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs whenever phoneEdit's text changes. It writes the current text into
        // signInUIItem.email, which raises field change 7 and marks bit 0x80 for the next rebind.
        @Override
        public void onChange() {
            // Inverse of viewModel.signInUIItem.email
            //         is viewModel.signInUIItem.email.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneEdit);
            // localize variables for thread safety
            // viewModel
            com.teltara.bluelink.kotlin.ui.auth.SDMSignInViewModel viewModel = mViewModel;
            // The edit is dropped without error if the view model, its sign-in item or the email
            // field is null at that moment.
            if (viewModel != null) {
                // viewModel.signInUIItem
                com.teltara.bluelink.kotlin.model.entity.auth.SignInUIItem viewModelSignInUIItem = viewModel.getSignInUIItem();
                if (viewModelSignInUIItem != null) {
                    // viewModel.signInUIItem.email
                    androidx.databinding.ObservableField<java.lang.String> viewModelSignInUIItemEmail = viewModelSignInUIItem.getEmail();
                    if (viewModelSignInUIItemEmail != null) {
                        viewModelSignInUIItemEmail.set(callbackArg_0);
                    }
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener enableBiometriccheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when rememberCheckBox is checked or unchecked, and copies its state into
        // signInUIItem.enableBiometric. That raises field change 0 and marks bit 0x1.
        @Override
        public void onChange() {
            // Inverse of viewModel.signInUIItem.enableBiometric
            //         is viewModel.signInUIItem.enableBiometric.set((boolean) callbackArg_0)
            boolean callbackArg_0 = rememberCheckBox.isChecked();
            // localize variables for thread safety
            // viewModel
            com.teltara.bluelink.kotlin.ui.auth.SDMSignInViewModel viewModel = mViewModel;
            // Any null along the chain from view model to enableBiometric means the new checked
            // state is not stored.
            if (viewModel != null) {
                // viewModel.signInUIItem
                com.teltara.bluelink.kotlin.model.entity.auth.SignInUIItem viewModelSignInUIItem = viewModel.getSignInUIItem();
                if (viewModelSignInUIItem != null) {
                    // viewModel.signInUIItem.enableBiometric
                    androidx.databinding.ObservableBoolean viewModelSignInUIItemEnableBiometric = viewModelSignInUIItem.isEnableBiometric();
                    if (viewModelSignInUIItemEnableBiometric != null) {
                        viewModelSignInUIItemEnableBiometric.set(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * agreementCheckBox feeds signInUIItem.keepLogin, not enableBiometric. The box's checked state
     * goes to field change 2, bit 0x4.
     */
    private androidx.databinding.InverseBindingListener keepLoginListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.signInUIItem.keepLogin
            //         is viewModel.signInUIItem.keepLogin.set((boolean) callbackArg_0)
            boolean callbackArg_0 = agreementCheckBox.isChecked();
            // localize variables for thread safety
            // viewModel
            com.teltara.bluelink.kotlin.ui.auth.SDMSignInViewModel viewModel = mViewModel;
            // As with the other inverse listeners, nothing is stored while the view model, the
            // item or keepLogin is null.
            if (viewModel != null) {
                // viewModel.signInUIItem
                com.teltara.bluelink.kotlin.model.entity.auth.SignInUIItem viewModelSignInUIItem = viewModel.getSignInUIItem();
                if (viewModelSignInUIItem != null) {
                    // viewModel.signInUIItem.keepLogin
                    androidx.databinding.ObservableBoolean viewModelSignInUIItemKeepLogin = viewModelSignInUIItem.isKeepLogin();
                    if (viewModelSignInUIItemKeepLogin != null) {
                        viewModelSignInUIItemKeepLogin.set(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Copies passwordEdit's text into signInUIItem.password on every text change. That raises
     * field change 3 and marks bit 0x8.
     */
    private androidx.databinding.InverseBindingListener passwordTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.signInUIItem.password
            //         is viewModel.signInUIItem.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordEdit);
            // localize variables for thread safety
            // viewModel
            com.teltara.bluelink.kotlin.ui.auth.SDMSignInViewModel viewModel = mViewModel;
            // A null view model, item or password field drops the typed text silently.
            if (viewModel != null) {
                // viewModel.signInUIItem
                com.teltara.bluelink.kotlin.model.entity.auth.SignInUIItem viewModelSignInUIItem = viewModel.getSignInUIItem();
                if (viewModelSignInUIItem != null) {
                    // viewModel.signInUIItem.password
                    androidx.databinding.ObservableField<java.lang.String> viewModelSignInUIItemPassword = viewModelSignInUIItem.getPassword();
                    if (viewModelSignInUIItemPassword != null) {
                        viewModelSignInUIItemPassword.set(callbackArg_0);
                    }
                }
            }
        }
    };

    /**
     * Gives mapBindings the number of view slots, 22, so it can find the root, the bound views and
     * the id-only views in a single pass over the view tree.
     */
    public ActivitySdmsignInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the filled bindings array from mapBindings and hands the typed views on to the base
     * class.
     */
    private ActivitySdmsignInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the count of observable slots this binding registers, matching local field ids
        // 0 to 7 in onFieldChange and updateRegistration.
        super(bindingComponent, root, 8
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.view.View) bindings[18]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.EditText) bindings[2]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.Button) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags mapBindings used to locate the bound views, so those views carry no
        // binding tag once setup is done.
        this.backIcon.setTag(null);
        this.phoneEdit.setTag(null);
        this.rememberCheckBox.setTag(null);
        this.agreementCheckBox.setTag(null);
        // Index 0 of the bindings array is always the layout root.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.passwordToggle.setTag(null);
        this.passwordEdit.setTag(null);
        this.signInImg.setTag(null);
        this.signInText.setTag(null);
        // Tags the root with this binding so the binding can be looked up again from the view.
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        // Both callbacks must exist before invalidateAll, because the first full rebind attaches
        // them to their views.
        mCallback1 = new OnClickListener(this, 1);
        // Schedules the first full bind. mDirtyFlags starts as all ones and is replaced with 0x200
        // here.
        invalidateAll();
    }

    /**
     * Forces every view to be refreshed on the next rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x200 is part of every group mask tested in executeBindings, so it alone
                // makes each group recompute. The listener attachment step at the 0x200 test runs
                // only when this bit is set.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit, observable, view model or full-refresh, is waiting for
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than 16, so callers can tell that this layout does not use
     * that variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 16 is the view model variable. The value is cast without checking, so a value of
        // another type throws ClassCastException.
        if (16 == variableId) {
            setViewModel((com.teltara.bluelink.kotlin.ui.auth.SDMSignInViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new view model and marks bit 0x100. Every group mask includes 0x100, so the next
     * rebind re-reads all observables from the new model and re-registers them.
     */
    @Override
    public void setViewModel(@Nullable com.teltara.bluelink.kotlin.ui.auth.SDMSignInViewModel ViewModel) {
        // The field is written outside the lock. Readers such as the click callbacks copy it into
        // a local before testing it for null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Notifies observers of this binding itself under the same id, 16, that setVariable
        // accepts.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * Called when a registered observable reports a change. localFieldId is the slot given to
     * updateRegistration: 0 enableBiometric, 1 showBiometricIcon, 2 keepLogin, 3 password, 4
     * emailFocusing, 5 version, 6 passwordFocusing, 7 email. Returning true makes the base class
     * request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSignInUIItemEnableBiometric((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelSignInUIItemShowBiometricIcon((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelSignInUIItemKeepLogin((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelSignInUIItemPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelSignInUIItemEmailFocusing((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelSignInUIItemVersion((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelSignInUIItemPasswordFocusing((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelSignInUIItemEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // An unknown slot is ignored and no rebind is requested.
        return false;
    }
    /**
     * Each of these handlers reacts only to fieldId 0 and sets the one dirty bit of its slot, 1
     * shifted left by the slot number. Here slot 0 gives 0x1 and slot 7 gives 0x80. Any other
     * fieldId returns false.
     */
    private boolean onChangeViewModelSignInUIItemEnableBiometric(androidx.databinding.ObservableBoolean ViewModelSignInUIItemEnableBiometric, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSignInUIItemShowBiometricIcon(androidx.databinding.ObservableBoolean ViewModelSignInUIItemShowBiometricIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSignInUIItemKeepLogin(androidx.databinding.ObservableBoolean ViewModelSignInUIItemKeepLogin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSignInUIItemPassword(androidx.databinding.ObservableField<java.lang.String> ViewModelSignInUIItemPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSignInUIItemEmailFocusing(androidx.databinding.ObservableBoolean ViewModelSignInUIItemEmailFocusing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSignInUIItemVersion(androidx.databinding.ObservableField<java.lang.String> ViewModelSignInUIItemVersion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSignInUIItemPasswordFocusing(androidx.databinding.ObservableBoolean ViewModelSignInUIItemPasswordFocusing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSignInUIItemEmail(androidx.databinding.ObservableField<java.lang.String> ViewModelSignInUIItemEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes to the views. First each observable whose bit, or the view model bit
     * or the full-refresh bit, is set gets re-read and re-registered. Then derived visibilities
     * are computed. Last, only the views tied to set bits are written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change that arrives during this pass
        // sets new bits and causes a later rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null view model every read below is skipped. Texts become null, check boxes
        // unchecked, and visibilities come out as traced in each group.
        SDMSignInViewModel viewModel = mViewModel;
        SignInUIItem viewModelSignInUIItem = null;
        boolean viewModelSignInUIItemEnableBiometricGet = false;
        int backIconVisibility = 0;
        boolean viewModelSignInUIItemKeepLoginGet = false;
        int rememberCheckBoxVisibility = 0;
        String viewModelSignInUIItemPasswordGet = null;
        boolean viewModelSignInUIItemPasswordEmpty = false;
        String viewModelSignInUIItemVersionGet = null;
        String viewModelSignInUIItemEmailGet = null;
        boolean viewModelSignInUIItemEmailEmpty = false;

        // 0x3ff covers the eight observable bits plus 0x100 and 0x200. If none is set, no
        // observable is read at all.
        if ((dirtyFlags & 0x3ffL) != 0) {

                if (viewModel != null) {
                    // read viewModel.signInUIItem
                    viewModelSignInUIItem = viewModel.getSignInUIItem();
                }

                // Each group mask is the observable's own bit plus 0x300. Here 0x301 is
                // enableBiometric, the view model and the full refresh.
                if ((dirtyFlags & 0x301L) != 0) {
                        ObservableBoolean viewModelSignInUIItemEnableBiometric = null;
                        if (viewModelSignInUIItem != null) {
                            // read viewModel.signInUIItem.enableBiometric
                            viewModelSignInUIItemEnableBiometric = viewModelSignInUIItem.isEnableBiometric();
                        }
                        // Re-registers slot 0 on the current observable, or on null. This moves
                        // the listener when the item or observable has been replaced.
                        updateRegistration(0, viewModelSignInUIItemEnableBiometric);

                        if (viewModelSignInUIItemEnableBiometric != null) {
                            // read viewModel.signInUIItem.enableBiometric.get()
                            viewModelSignInUIItemEnableBiometricGet = viewModelSignInUIItemEnableBiometric.get();
                        }
                }

                // showBiometricIcon drives two visibilities at once. backIcon is shown only when
                // it is true, and rememberCheckBox only when it is false, and in both cases only
                // if BiometryFeatures.isBiometryAvailable returns true. Both therefore are never
                // visible together.
                if ((dirtyFlags & 0x302L) != 0) {
                        ObservableBoolean viewModelSignInUIItemShowBiometricIcon = null;
                        if (viewModelSignInUIItem != null) {
                            // read viewModel.signInUIItem.showBiometricIcon
                            viewModelSignInUIItemShowBiometricIcon = viewModelSignInUIItem.isShowBiometricIcon();
                        }
                        updateRegistration(1, viewModelSignInUIItemShowBiometricIcon);

                        boolean viewModelSignInUIItemShowBiometricIconGet = false;
                        if (viewModelSignInUIItemShowBiometricIcon != null) {
                            // read viewModel.signInUIItem.showBiometricIcon.get()
                            viewModelSignInUIItemShowBiometricIconGet = viewModelSignInUIItemShowBiometricIcon.get();
                        }
                    if ((dirtyFlags & 0x302L) != 0) {
                        // The bits set here and in the next few steps go only into the local copy,
                        // which is discarded at the end of the pass; they never reach mDirtyFlags.
                        if (viewModelSignInUIItemShowBiometricIconGet) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }

                        boolean viewModelSignInUIItemHideBiometricIcon = !viewModelSignInUIItemShowBiometricIconGet;
                        // the back icon is only shown when the icon is requested and the device supports biometrics
                        boolean backIconShown = false;
                        // Only one of the two availability calls runs in a pass, since they sit
                        // behind opposite conditions. Example: show true with availability true
                        // gives backIcon VISIBLE and rememberCheckBox GONE.
                        if (viewModelSignInUIItemShowBiometricIconGet) {
                            backIconShown = BiometryFeatures.isBiometryAvailable(getRoot().getContext());
                        }
                    if ((dirtyFlags & 0x302L) != 0) {
                        if (viewModelSignInUIItemHideBiometricIcon) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                    if ((dirtyFlags & 0x302L) != 0) {
                        if (backIconShown) {
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000L;
                        }
                    }

                        // the biometric check box is only shown when the icon is not requested and the device supports biometrics
                        boolean rememberCheckBoxShown = false;
                        // Example: show false with availability false makes both backIcon and
                        // rememberCheckBox GONE.
                        if (viewModelSignInUIItemHideBiometricIcon) {
                            rememberCheckBoxShown = BiometryFeatures.isBiometryAvailable(getRoot().getContext());
                        }
                        // GONE rather than INVISIBLE, so a hidden icon takes no space in the
                        // layout.
                        backIconVisibility = ((backIconShown) ? (View.VISIBLE) : (View.GONE));
                    if ((dirtyFlags & 0x302L) != 0) {
                        if (rememberCheckBoxShown) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }
                        rememberCheckBoxVisibility = ((rememberCheckBoxShown) ? (View.VISIBLE) : (View.GONE));
                }

                // 0x304 is keepLogin, which drives agreementCheckBox.
                if ((dirtyFlags & 0x304L) != 0) {
                        ObservableBoolean viewModelSignInUIItemKeepLogin = null;
                        if (viewModelSignInUIItem != null) {
                            // read viewModel.signInUIItem.keepLogin
                            viewModelSignInUIItemKeepLogin = viewModelSignInUIItem.isKeepLogin();
                        }
                        updateRegistration(2, viewModelSignInUIItemKeepLogin);

                        if (viewModelSignInUIItemKeepLogin != null) {
                            // read viewModel.signInUIItem.keepLogin.get()
                            viewModelSignInUIItemKeepLoginGet = viewModelSignInUIItemKeepLogin.get();
                        }
                }

                // 0x348 joins password (0x8) and passwordFocusing (0x40), because the toggle's
                // visibility depends on both. A focus change re-reads the password to check
                // whether it is empty.
                if ((dirtyFlags & 0x348L) != 0) {
                        ObservableField<String> viewModelSignInUIItemPassword = null;
                        if (viewModelSignInUIItem != null) {
                            // read viewModel.signInUIItem.password
                            viewModelSignInUIItemPassword = viewModelSignInUIItem.getPassword();
                        }
                        // Registers the password observable in slot 3. That slot's changes set
                        // 0x8, which is why 0x8 is part of this mask.
                        updateRegistration(3, viewModelSignInUIItemPassword);

                        if (viewModelSignInUIItemPassword != null) {
                            // read viewModel.signInUIItem.password.get()
                            viewModelSignInUIItemPasswordGet = viewModelSignInUIItemPassword.get();
                        }

                        // read TextUtils.isEmpty(viewModel.signInUIItem.password.get())
                        viewModelSignInUIItemPasswordEmpty = TextUtils.isEmpty(viewModelSignInUIItemPasswordGet);
                    // Bit 0x1000 marks a non-empty password. Only then is passwordFocusing read
                    // and registered further down.
                    if ((dirtyFlags & 0x348L) != 0) {
                        if (viewModelSignInUIItemPasswordEmpty) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                }

                // version feeds signInText only, with no derived value.
                if ((dirtyFlags & 0x320L) != 0) {
                        ObservableField<String> viewModelSignInUIItemVersion = null;
                        if (viewModelSignInUIItem != null) {
                            // read viewModel.signInUIItem.version
                            viewModelSignInUIItemVersion = viewModelSignInUIItem.getVersion();
                        }
                        updateRegistration(5, viewModelSignInUIItemVersion);

                        if (viewModelSignInUIItemVersion != null) {
                            // read viewModel.signInUIItem.version.get()
                            viewModelSignInUIItemVersionGet = viewModelSignInUIItemVersion.get();
                        }
                }

                // 0x390 joins email (0x80) and emailFocusing (0x10) for the same reason as the
                // password group.
                if ((dirtyFlags & 0x390L) != 0) {
                        ObservableField<String> viewModelSignInUIItemEmail = null;
                        if (viewModelSignInUIItem != null) {
                            // read viewModel.signInUIItem.email
                            viewModelSignInUIItemEmail = viewModelSignInUIItem.getEmail();
                        }
                        updateRegistration(7, viewModelSignInUIItemEmail);

                        if (viewModelSignInUIItemEmail != null) {
                            // read viewModel.signInUIItem.email.get()
                            viewModelSignInUIItemEmailGet = viewModelSignInUIItemEmail.get();
                        }

                        // read TextUtils.isEmpty(viewModel.signInUIItem.email.get())
                        viewModelSignInUIItemEmailEmpty = TextUtils.isEmpty(viewModelSignInUIItemEmailGet);
                    // Bit 0x400 marks a non-empty email. Only then is emailFocusing read, and
                    // while the email is empty slot 4 is not re-registered in this pass.
                    if ((dirtyFlags & 0x390L) != 0) {
                        if (viewModelSignInUIItemEmailEmpty) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                }
        }

        // Holds "not focused". If emailFocusing is null it counts as not focused, so the value
        // becomes true.
        boolean viewModelSignInUIItemEmailFocusingGetBooleanFalse = false;
        // Tests the bit set on the local copy above, not a stored flag. The email group must have
        // run earlier in this same pass for this block to execute.
        if ((dirtyFlags & 0x400L) != 0) {
                ObservableBoolean viewModelSignInUIItemEmailFocusing = null;
                if (viewModelSignInUIItem != null) {
                    // read viewModel.signInUIItem.emailFocusing
                    viewModelSignInUIItemEmailFocusing = viewModelSignInUIItem.isEmailFocusing();
                }
                updateRegistration(4, viewModelSignInUIItemEmailFocusing);

                // read viewModel.signInUIItem.emailFocusing.get() ? false : true
                viewModelSignInUIItemEmailFocusingGetBooleanFalse = !(viewModelSignInUIItemEmailFocusing != null ? viewModelSignInUIItemEmailFocusing.get() : false);
        }

        // Holds "not focused" for the password field, and stays false when the password is empty.
        boolean viewModelSignInUIItemPasswordFocusingGetBooleanFalse = false;
        // Runs only when the password group found the password non-empty in this pass.
        if ((dirtyFlags & 0x1000L) != 0) {
                ObservableBoolean viewModelSignInUIItemPasswordFocusing = null;
                if (viewModelSignInUIItem != null) {
                    // read viewModel.signInUIItem.passwordFocusing
                    viewModelSignInUIItemPasswordFocusing = viewModelSignInUIItem.isPasswordFocusing();
                }
                updateRegistration(6, viewModelSignInUIItemPasswordFocusing);

                // read viewModel.signInUIItem.passwordFocusing.get() ? false : true
                viewModelSignInUIItemPasswordFocusingGetBooleanFalse = !(viewModelSignInUIItemPasswordFocusing != null ? viewModelSignInUIItemPasswordFocusing.get() : false);
        }

        int signInImgVisibility = 0;
        // signInImg is visible only when the email is non-empty and its field is focused.
        if ((dirtyFlags & 0x390L) != 0) {
                // hidden while the email is empty or its field is not focused
                if (viewModelSignInUIItemEmailEmpty) {
                    // An empty email forces the hidden result without reading emailFocusing.
                    // Example: email "a" and focused gives false and VISIBLE; email "a" and
                    // unfocused gives true and GONE; email "" gives GONE either way.
                    viewModelSignInUIItemEmailFocusingGetBooleanFalse = true;
                }
            if ((dirtyFlags & 0x390L) != 0) {
                if (viewModelSignInUIItemEmailFocusingGetBooleanFalse) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
                signInImgVisibility = ((viewModelSignInUIItemEmailFocusingGetBooleanFalse) ? (View.GONE) : (View.VISIBLE));
        }

        // Defaults to 0, which equals View.VISIBLE. It is only written to the view inside the
        // matching 0x348 test, after it has been computed.
        int passwordToggleVisibility = 0;
        if ((dirtyFlags & 0x348L) != 0) {
                // hidden while the password is empty or its field is not focused
                boolean passwordToggleHidden = true;
                // Example: password "x" and focused gives hidden false and the toggle VISIBLE. An
                // empty password keeps hidden true and GONE whatever the focus.
                if (!viewModelSignInUIItemPasswordEmpty) {
                    passwordToggleHidden = viewModelSignInUIItemPasswordFocusingGetBooleanFalse;
                }
            if ((dirtyFlags & 0x348L) != 0) {
                if (passwordToggleHidden) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
                passwordToggleVisibility = ((passwordToggleHidden) ? (View.GONE) : (View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x302L) != 0) {
            // Both visibilities come from showBiometricIcon, so they are written together under
            // that group's mask.
            this.backIcon.setVisibility(backIconVisibility);
            this.rememberCheckBox.setVisibility(rememberCheckBoxVisibility);
        }
        // 0x380 leaves out emailFocusing, so a focus change does not write the text back into
        // phoneEdit.
        if ((dirtyFlags & 0x380L) != 0) {
            TextViewBindingAdapter.setText(this.phoneEdit, viewModelSignInUIItemEmailGet);
        }
        // Listeners are attached only on a full refresh. A later setViewModel does not reattach
        // them, and it does not need to, because each listener reads mViewModel when it fires.
        if ((dirtyFlags & 0x200L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailandroidTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rememberCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, enableBiometriccheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.agreementCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, keepLoginListener);
            this.passwordToggle.setOnClickListener(mCallback2);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordTextAttrChanged);
            this.signInImg.setOnClickListener(mCallback1);
        }
        // Pushes enableBiometric into the box that feeds it back through
        // enableBiometriccheckedAttrChanged.
        if ((dirtyFlags & 0x301L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.rememberCheckBox, viewModelSignInUIItemEnableBiometricGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.agreementCheckBox, viewModelSignInUIItemKeepLoginGet);
        }
        // The toggle uses the wider 0x348 mask because its visibility also depends on
        // passwordFocusing.
        if ((dirtyFlags & 0x348L) != 0) {
            this.passwordToggle.setVisibility(passwordToggleVisibility);
        }
        // 0x308 leaves out passwordFocusing, so moving focus does not reset passwordEdit's text.
        if ((dirtyFlags & 0x308L) != 0) {
            TextViewBindingAdapter.setText(this.passwordEdit, viewModelSignInUIItemPasswordGet);
        }
        // signInImg's visibility depends on both email and emailFocusing, hence 0x390.
        if ((dirtyFlags & 0x390L) != 0) {
            this.signInImg.setVisibility(signInImgVisibility);
        }
        // signInText shows the version value and is refreshed only when the version, the view
        // model or everything is dirty.
        if ((dirtyFlags & 0x320L) != 0) {
            TextViewBindingAdapter.setText(this.signInText, viewModelSignInUIItemVersionGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the OnClickListener in the constructor. Any other id does
        // nothing.
        switch(sourceId) {
            // Fired by signInImg through mCallback1.
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.teltara.bluelink.kotlin.ui.auth.SDMSignInViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                // Copying mViewModel into a local means a concurrent setViewModel cannot turn it
                // null between this check and the call.
                if (viewModelJavaLangObjectNull) {
                    viewModel.clearEmail();
                }
                break;
            }
            // Fired by passwordToggle through mCallback2. Like case 1, it does nothing while no
            // view model is set.
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.teltara.bluelink.kotlin.ui.auth.SDMSignInViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.clearPassword();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
