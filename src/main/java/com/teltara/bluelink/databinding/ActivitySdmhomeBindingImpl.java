/*
 * Connects two view models to the home screen: a remote-status model drives the valet-mode panel,
 * the remote-status layout and the title text, while a home-data model drives the greeting,
 * temperature, weather image, warning banner and the values handed to an included menu binding.
 * Setting a model, or a change in any observable it exposes, raises a bit in mDirtyFlags and asks
 * for a rebind. executeBindings later takes and clears those bits, rereads only the values whose
 * bits are set, re-registers listeners on them, and writes only the affected views. The
 * constructor must end with invalidateAll so the first pass reads everything.
 */
package com.teltara.bluelink.databinding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import com.teltara.bluelink.kotlin.model.entity.home.HomeDataUIItem;
import com.teltara.bluelink.kotlin.model.entity.home.RemoteStatusUIItem;
import com.teltara.bluelink.kotlin.ui.home.SDMHomeRemoteViewModel;
import com.teltara.bluelink.kotlin.ui.home.SDMHomeViewModel;
import com.teltara.bluelink.kotlin.ui.home.view.CustomTextView;
import com.teltara.commonlib.bottomnavigationview.BottomNavigationLayout;
import com.teltara.commonlib.databinding.BindingAdapters;

/**
 * Every read and write of mDirtyFlags happens under synchronized(this), so setters and change
 * callbacks can raise bits while executeBindings takes and clears them without losing any.
 */
public class ActivitySdmhomeBindingImpl extends ActivitySdmhomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Describes the single included layout: the view in binding slot 0 holds the layout named
        // ui_home_menu, and its binding is placed in slot 10. The size 25 matches the slot count
        // passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(0,
            new String[] {"ui_home_menu"},
            new int[] {10},
            new int[] {2131493201});
        // Maps view ids to bindings-array slots 11 through 24, so those views are found by id.
        // Slots 0 to 9 hold views found by their binding tags, which the constructor clears
        // afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296929, 11);
        sViewsWithIds.put(2131296826, 12);
        sViewsWithIds.put(2131297770, 13);
        sViewsWithIds.put(2131296827, 14);
        sViewsWithIds.put(2131297608, 15);
        sViewsWithIds.put(2131297939, 16);
        sViewsWithIds.put(2131296741, 17);
        sViewsWithIds.put(2131296413, 18);
        sViewsWithIds.put(2131297403, 19);
        sViewsWithIds.put(2131297937, 20);
        sViewsWithIds.put(2131296745, 21);
        sViewsWithIds.put(2131297521, 22);
        sViewsWithIds.put(2131296744, 23);
        sViewsWithIds.put(2131296391, 24);
    }
    /**
     * The only view kept in this class rather than in the base class; it is read from slot 2 in
     * the private constructor.
     */
    @NonNull
    private final CustomTextView greetText;

    /**
     * Walks the inflated view tree once through mapBindings to fill a 25-slot array, then hands
     * that array to the private constructor.
     */
    public ActivitySdmhomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivitySdmhomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 19 is the number of local observable ids (0 to 18) that onFieldChange handles. Each
        // slot is cast to the type the base class expects, so a layout whose slot holds a
        // different kind of view fails here with ClassCastException.
        super(bindingComponent, root, 19
            , (BottomNavigationLayout) bindings[24]
            , (Button) bindings[18]
            , (ConstraintLayout) bindings[9]
            , (DrawerLayout) bindings[0]
            , (Group) bindings[5]
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[17]
            , (ImageView) bindings[23]
            , (ImageView) bindings[21]
            , (ImageView) bindings[12]
            , (ImageView) bindings[14]
            , (ImageView) bindings[4]
            , (UiHomeMenuBinding) bindings[10]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[8]
            , (NestedScrollView) bindings[19]
            , (TextView) bindings[22]
            , (LinearLayout) bindings[15]
            , (TextView) bindings[7]
            , (AutoCompleteTextView) bindings[13]
            , (TextView) bindings[3]
            , (FragmentContainerView) bindings[20]
            , (View) bindings[16]
            );
        // Clears the tag each tag-found view carried, now that mapBindings has used it to place
        // the view in its slot.
        this.constraintLayout.setTag(null);
        this.drawerLayout.setTag(null);
        this.homeGroup.setTag(null);
        this.homeLayout.setTag(null);
        this.homeImage.setTag(null);
        // Links the included menu binding to this binding as its container.
        setContainedBinding(this.menuBinding);
        this.remoteStatusLayout.setTag(null);
        this.valetModeLayout.setTag(null);
        this.greetText = (CustomTextView) bindings[2];
        this.greetText.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        // invalidateAll must come last: it needs menuBinding assigned, and it replaces the
        // all-ones starting mask with only the full-invalidate bit.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, because 0x200000 is part of every mask tested in executeBindings,
     * so this one bit makes the next pass recompute every value and write every view. The included
     * binding is invalidated too, and then a pass is scheduled.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200000L;
        }
        menuBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work while any own dirty bit is set or the included menu binding still has
     * pending work; own bits are read under the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (menuBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setHomeRemoteViewModel((SDMHomeRemoteViewModel) variable);
        }
        else if (16 == variableId) {
            setHomeViewModel((SDMHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHomeRemoteViewModel(@Nullable SDMHomeRemoteViewModel HomeRemoteViewModel) {
        this.mHomeRemoteViewModel = HomeRemoteViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setHomeViewModel(@Nullable SDMHomeViewModel HomeViewModel) {
        this.mHomeViewModel = HomeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        menuBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTemperature((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeVehicleErrorImage((ObservableInt) object, fieldId);
            case 2 :
                return onChangeValetModeStatus((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeWeatherIcon((ObservableField<Bitmap>) object, fieldId);
            case 4 :
                return onChangeNickName((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeOnlyOneCar((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeCropVehicleImage((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeVehicleImageUrl((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeGreet((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeConnectedWarning((ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeVin((ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeRemoteStatus((ObservableField<String>) object, fieldId);
            case 12 :
                return onChangeMenuDigitalKeyDisplay((ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeVehicleName((ObservableField<String>) object, fieldId);
            case 14 :
                return onChangeMenuBinding((UiHomeMenuBinding) object, fieldId);
            case 15 :
                return onChangeSupportValet((ObservableBoolean) object, fieldId);
            case 16 :
                return onChangeRemoteStatusVisible((ObservableBoolean) object, fieldId);
            case 17 :
                return onChangePlaceHolder((ObservableInt) object, fieldId);
            case 18 :
                return onChangeUserImagePath((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below reacts only to fieldId 0, the id an observable field or primitive reports
     * when its whole value changes. It raises one bit equal to 1 shifted left by its local id: id
     * 0 gives 0x1 here, and id 18 gives 0x40000 in onChangeUserImagePath. Any other fieldId leaves
     * the flags as they are and returns false.
     */
    private boolean onChangeTemperature(ObservableField<String> ObservableField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVehicleErrorImage(ObservableInt ObservableInt, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeValetModeStatus(ObservableBoolean ObservableBoolean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeWeatherIcon(ObservableField<Bitmap> ObservableField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeNickName(ObservableField<String> ObservableField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeOnlyOneCar(ObservableBoolean ObservableBoolean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCropVehicleImage(ObservableBoolean ObservableBoolean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVehicleImageUrl(ObservableField<String> ObservableField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeGreet(ObservableField<String> ObservableField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeConnectedWarning(ObservableBoolean ObservableBoolean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVin(ObservableField<String> ObservableField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRemoteStatus(ObservableField<String> ObservableField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMenuDigitalKeyDisplay(ObservableBoolean ObservableBoolean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVehicleName(ObservableField<String> ObservableField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Raises 0x4000 for the included menu binding. No mask in executeBindings includes this bit,
     * so its effect is to keep hasPendingBindings true until the next pass clears the flags.
     */
    private boolean onChangeMenuBinding(UiHomeMenuBinding MenuBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSupportValet(ObservableBoolean ObservableBoolean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRemoteStatusVisible(ObservableBoolean ObservableBoolean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePlaceHolder(ObservableInt ObservableInt, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeUserImagePath(ObservableField<String> ObservableField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x40000L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each model field once into a local, so the whole pass works from one model even if
        // a setter runs meanwhile.
        SDMHomeRemoteViewModel homeRemoteViewModel = mHomeRemoteViewModel;
        SDMHomeViewModel homeViewModel = mHomeViewModel;
        String userImagePathGet = null;
        int valetModeStatusVisibility = 0;
        int remoteStatusGroupVisibility = 0;
        int remoteStatusLayoutVisibility = 0;
        String remoteStatusGet = null;

        // 0x290804 combines full invalidate (0x200000), the remote-model bit (0x80000) and the
        // bits of the three remote observables (0x4, 0x800, 0x10000). For example, a change to the
        // remote status text raises 0x800, passes this test, passes only the 0x280800 test below,
        // and so updates titleText alone.
        if ((dirtyFlags & 0x290804L) != 0) {
            RemoteStatusUIItem remoteStatusItem = null;
            if (homeRemoteViewModel != null) {
                remoteStatusItem = homeRemoteViewModel.getStatusItem();
            }

            if ((dirtyFlags & 0x280004L) != 0) {
                ObservableBoolean valetModeStatus = null;
                if (remoteStatusItem != null) {
                    valetModeStatus = remoteStatusItem.getValetModeStatus();
                }
                // Re-registering on every pass moves listener id 2 onto the current item's
                // observable. A null observable drops the earlier listener, and the panel then
                // gets the default false, which means GONE.
                updateRegistration(2, valetModeStatus);
                boolean valetModeStatusGet = false;
                if (valetModeStatus != null) {
                    valetModeStatusGet = valetModeStatus.get();
                }
                // These extra bits change only the local copy; mDirtyFlags is not touched here.
                dirtyFlags |= valetModeStatusGet ? 0x800000L : 0x400000L;
                valetModeStatusVisibility = valetModeStatusGet ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x280800L) != 0) {
                ObservableField<String> remoteStatus = null;
                if (remoteStatusItem != null) {
                    remoteStatus = remoteStatusItem.getRemoteStatus();
                }
                updateRegistration(11, remoteStatus);
                if (remoteStatus != null) {
                    remoteStatusGet = remoteStatus.get();
                }
            }

            if ((dirtyFlags & 0x290000L) != 0) {
                ObservableBoolean remoteStatusVisible = null;
                if (remoteStatusItem != null) {
                    remoteStatusVisible = remoteStatusItem.getRemoteStatusVisible();
                }
                updateRegistration(16, remoteStatusVisible);
                boolean remoteStatusVisibleGet = false;
                if (remoteStatusVisible != null) {
                    remoteStatusVisibleGet = remoteStatusVisible.get();
                }
                if (remoteStatusVisibleGet) {
                    dirtyFlags |= 0x2000000L | 0x20000000L;
                } else {
                    dirtyFlags |= 0x1000000L | 0x10000000L;
                }
                // The two visibilities move together. True shows the remote layout and makes
                // homeGroup INVISIBLE, so it keeps its space; false hides the layout with GONE and
                // shows the group.
                remoteStatusGroupVisibility = remoteStatusVisibleGet ? View.INVISIBLE : View.VISIBLE;
                remoteStatusLayoutVisibility = remoteStatusVisibleGet ? View.VISIBLE : View.GONE;
            }
        }

        int vehicleErrorImageGet = 0;
        Bitmap weatherIconGet = null;
        String nickNameGet = null;
        boolean onlyOneCarGet = false;
        boolean cropVehicleImageGet = false;
        boolean menuDigitalKeyDisplayGet = false;
        boolean supportValetGet = false;
        int placeHolderGet = 0;
        String temperatureGet = null;
        String vinGet = null;
        String vehicleImageUrlGet = null;
        String vehicleNameGet = null;
        int connectedWarningVisibility = 0;
        String greetGet = null;

        // 0x36b7fb is 0x300000 (full invalidate or home model) plus the bits of the fifteen
        // home-data observables. It leaves out 0x4, 0x800, 0x10000, 0x80000 and 0x4000, so a
        // change that is only remote, or only in the menu, skips this whole block.
        if ((dirtyFlags & 0x36b7fbL) != 0) {
            HomeDataUIItem homeData = null;
            if (homeViewModel != null) {
                homeData = homeViewModel.getHomeData();
            }

            // Each inner test is 0x300000 plus one field's bit. Setting the home model therefore
            // rereads all fifteen values, while a single observable change rereads only its own.
            // With no model or no home data, every value stays at its default (null, 0 or false),
            // and that default is written to the views.
            if ((dirtyFlags & 0x300001L) != 0) {
                ObservableField<String> temperature = null;
                if (homeData != null) {
                    temperature = homeData.getTemperature();
                }
                updateRegistration(0, temperature);
                if (temperature != null) {
                    temperatureGet = temperature.get();
                }
            }
            if ((dirtyFlags & 0x300002L) != 0) {
                ObservableInt vehicleErrorImage = null;
                if (homeData != null) {
                    vehicleErrorImage = homeData.getVehicleErrorImage();
                }
                updateRegistration(1, vehicleErrorImage);
                if (vehicleErrorImage != null) {
                    vehicleErrorImageGet = vehicleErrorImage.get();
                }
            }
            if ((dirtyFlags & 0x300008L) != 0) {
                ObservableField<Bitmap> weatherIcon = null;
                if (homeData != null) {
                    weatherIcon = homeData.getWeatherIcon();
                }
                updateRegistration(3, weatherIcon);
                if (weatherIcon != null) {
                    weatherIconGet = weatherIcon.get();
                }
            }
            if ((dirtyFlags & 0x300010L) != 0) {
                ObservableField<String> nickName = null;
                if (homeData != null) {
                    nickName = homeData.getNickName();
                }
                updateRegistration(4, nickName);
                if (nickName != null) {
                    nickNameGet = nickName.get();
                }
            }
            if ((dirtyFlags & 0x300020L) != 0) {
                ObservableBoolean onlyOneCar = null;
                if (homeData != null) {
                    onlyOneCar = homeData.getOnlyOneCar();
                }
                updateRegistration(5, onlyOneCar);
                if (onlyOneCar != null) {
                    onlyOneCarGet = onlyOneCar.get();
                }
            }
            if ((dirtyFlags & 0x300040L) != 0) {
                ObservableBoolean cropVehicleImage = null;
                if (homeData != null) {
                    cropVehicleImage = homeData.getCropVehicleImage();
                }
                updateRegistration(6, cropVehicleImage);
                if (cropVehicleImage != null) {
                    cropVehicleImageGet = cropVehicleImage.get();
                }
            }
            if ((dirtyFlags & 0x300080L) != 0) {
                ObservableField<String> vehicleImageUrl = null;
                if (homeData != null) {
                    vehicleImageUrl = homeData.getVehicleImageUrl();
                }
                updateRegistration(7, vehicleImageUrl);
                if (vehicleImageUrl != null) {
                    vehicleImageUrlGet = vehicleImageUrl.get();
                }
            }
            if ((dirtyFlags & 0x300100L) != 0) {
                ObservableField<String> greet = null;
                if (homeData != null) {
                    greet = homeData.getGreet();
                }
                updateRegistration(8, greet);
                if (greet != null) {
                    greetGet = greet.get();
                }
            }
            if ((dirtyFlags & 0x300200L) != 0) {
                ObservableBoolean connectedWarning = null;
                if (homeData != null) {
                    connectedWarning = homeData.getConnectedWarning();
                }
                updateRegistration(9, connectedWarning);
                boolean connectedWarningGet = false;
                if (connectedWarning != null) {
                    connectedWarningGet = connectedWarning.get();
                }
                dirtyFlags |= connectedWarningGet ? 0x8000000L : 0x4000000L;
                // A true warning shows constraintLayout; a false flag or missing data makes it
                // GONE.
                connectedWarningVisibility = connectedWarningGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x300400L) != 0) {
                ObservableField<String> vin = null;
                if (homeData != null) {
                    vin = homeData.getVin();
                }
                updateRegistration(10, vin);
                if (vin != null) {
                    vinGet = vin.get();
                }
            }
            if ((dirtyFlags & 0x301000L) != 0) {
                ObservableBoolean menuDigitalKeyDisplay = null;
                if (homeData != null) {
                    menuDigitalKeyDisplay = homeData.getMenuDigitalKeyDisplay();
                }
                updateRegistration(12, menuDigitalKeyDisplay);
                if (menuDigitalKeyDisplay != null) {
                    menuDigitalKeyDisplayGet = menuDigitalKeyDisplay.get();
                }
            }
            if ((dirtyFlags & 0x302000L) != 0) {
                ObservableField<String> vehicleName = null;
                if (homeData != null) {
                    vehicleName = homeData.getVehicleName();
                }
                updateRegistration(13, vehicleName);
                if (vehicleName != null) {
                    vehicleNameGet = vehicleName.get();
                }
            }
            if ((dirtyFlags & 0x308000L) != 0) {
                ObservableBoolean supportValet = null;
                if (homeData != null) {
                    // The getter here is isSupportValet rather than a get-prefixed name, but it
                    // returns an ObservableBoolean like the others.
                    supportValet = homeData.isSupportValet();
                }
                updateRegistration(15, supportValet);
                if (supportValet != null) {
                    supportValetGet = supportValet.get();
                }
            }
            if ((dirtyFlags & 0x320000L) != 0) {
                ObservableInt placeHolder = null;
                if (homeData != null) {
                    placeHolder = homeData.getPlaceHolder();
                }
                updateRegistration(17, placeHolder);
                if (placeHolder != null) {
                    placeHolderGet = placeHolder.get();
                }
            }
            if ((dirtyFlags & 0x340000L) != 0) {
                ObservableField<String> userImagePath = null;
                if (homeData != null) {
                    userImagePath = homeData.getUserImagePath();
                }
                updateRegistration(18, userImagePath);
                if (userImagePath != null) {
                    userImagePathGet = userImagePath.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x300200L) != 0) {
            // Each write below uses the same mask as its read above, so a view is touched only
            // when the value it shows was recomputed in this pass.
            this.constraintLayout.setVisibility(connectedWarningVisibility);
        }
        if ((dirtyFlags & 0x290000L) != 0) {
            this.homeGroup.setVisibility(remoteStatusGroupVisibility);
            this.remoteStatusLayout.setVisibility(remoteStatusLayoutVisibility);
        }
        if ((dirtyFlags & 0x300008L) != 0) {
            // Uses the shared image adapter; the bitmap is null when there is no model, no home
            // data or no icon value.
            BindingAdapters.bindImageBitmap(this.homeImage, weatherIconGet);
        }
        if ((dirtyFlags & 0x300040L) != 0) {
            // From here the home-data values are handed to the included menu binding through its
            // setters. executeBindingsOn at the end runs that binding's pending work in the same
            // pass.
            this.menuBinding.setChecked(cropVehicleImageGet);
        }
        if ((dirtyFlags & 0x340000L) != 0) {
            this.menuBinding.setHint(userImagePathGet);
        }
        if ((dirtyFlags & 0x308000L) != 0) {
            this.menuBinding.setExpanded(supportValetGet);
        }
        if ((dirtyFlags & 0x300010L) != 0) {
            this.menuBinding.setSubtitle(nickNameGet);
        }
        if ((dirtyFlags & 0x300020L) != 0) {
            this.menuBinding.setShowBadge(onlyOneCarGet);
        }
        if ((dirtyFlags & 0x320000L) != 0) {
            this.menuBinding.setIconRes(placeHolderGet);
        }
        if ((dirtyFlags & 0x301000L) != 0) {
            this.menuBinding.setShowArrow(menuDigitalKeyDisplayGet);
        }
        if ((dirtyFlags & 0x300002L) != 0) {
            this.menuBinding.setBadgeCount(vehicleErrorImageGet);
        }
        if ((dirtyFlags & 0x300080L) != 0) {
            this.menuBinding.setBadgeText(vehicleImageUrlGet);
        }
        if ((dirtyFlags & 0x302000L) != 0) {
            this.menuBinding.setDetail(vehicleNameGet);
        }
        if ((dirtyFlags & 0x300400L) != 0) {
            this.menuBinding.setTitle(vinGet);
        }
        if ((dirtyFlags & 0x280004L) != 0) {
            // Driven only by the remote-status item, so a home-model change alone never reaches
            // this line.
            this.valetModeLayout.setVisibility(valetModeStatusVisibility);
        }
        if ((dirtyFlags & 0x300100L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the new text equals the current
            // one, so unchanged text leaves the view as it is.
            TextViewBindingAdapter.setText(this.greetText, greetGet);
        }
        if ((dirtyFlags & 0x280800L) != 0) {
            // titleText shows the remote status string, and subtitleText below shows the
            // temperature; both get null when their source is missing.
            TextViewBindingAdapter.setText(this.titleText, remoteStatusGet);
        }
        if ((dirtyFlags & 0x300001L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, temperatureGet);
        }
        // Runs the included binding after all of its inputs were set above, so the menu views are
        // updated in this pass rather than in a later one.
        executeBindingsOn(menuBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
