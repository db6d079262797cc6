/*
 * Turns layout resource ids of this module into generated data binding objects. A static table
 * maps each known resource id to a local index from 1 to 7, and getDataBinder switches on that
 * index. It checks the root view's tag against the expected "layout/<name>_0" string before
 * constructing the matching binding class. Ids missing from the table produce null.
 * collectDependencies returns two further mappers, the base adapters mapper and the common module
 * mapper.
 */
package jp.co.qualatro.rgra.feature.misc;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import jp.co.joyobank.bankingapp.R;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Capacity 7 matches the seven entries below. SparseIntArray.get returns 0 for an absent key,
     * so the indices start at 1 and 0 can mean "not a layout of this module".
     */
    private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(7);
    static {
        LAYOUT_IDS.put(R.layout.activity_misc, 1);
        LAYOUT_IDS.put(R.layout.activity_update_email_address, 2);
        LAYOUT_IDS.put(R.layout.fragment_confirm_email_address, 3);
        LAYOUT_IDS.put(R.layout.fragment_enter_email_address, 4);
        LAYOUT_IDS.put(R.layout.fragment_misc, 5);
        LAYOUT_IDS.put(R.layout.fragment_misc_unavailable, 6);
        LAYOUT_IDS.put(R.layout.fragment_reenter_email_address, 7);
    }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.fragment_misc yields 5 and reaches case 5. Any unregistered id
        // yields 0, fails the test below and ends at return null.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // For a registered layout a missing tag is an error, not a null result.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // The tag must equal this exact string. Any other tag, for example a different
                    // name or suffix, raises IllegalArgumentException that quotes the received
                    // tag.
                    if("layout/activity_misc_0".equals(tag)) {
                        return new jp.co.qualatro.rgra.feature.misc.databinding.ActivityMiscBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_misc is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/activity_update_email_address_0".equals(tag)) {
                        return new jp.co.qualatro.rgra.feature.misc.databinding.ActivityUpdateEmailAddressBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_update_email_address is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/fragment_confirm_email_address_0".equals(tag)) {
                        return new jp.co.qualatro.rgra.feature.misc.databinding.FragmentConfirmEmailAddressBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_confirm_email_address is invalid. Received: " + tag);
                }
                case  4: {
                    if("layout/fragment_enter_email_address_0".equals(tag)) {
                        return new jp.co.qualatro.rgra.feature.misc.databinding.FragmentEnterEmailAddressBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_enter_email_address is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/fragment_misc_0".equals(tag)) {
                        return new jp.co.qualatro.rgra.feature.misc.databinding.FragmentMiscBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_misc is invalid. Received: " + tag);
                }
                case  6: {
                    if("layout/fragment_misc_unavailable_0".equals(tag)) {
                        return new jp.co.qualatro.rgra.feature.misc.databinding.FragmentMiscUnavailableBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_misc_unavailable is invalid. Received: " + tag);
                }
                case  7: {
                    if("layout/fragment_reenter_email_address_0".equals(tag)) {
                        return new jp.co.qualatro.rgra.feature.misc.databinding.FragmentReenterEmailAddressBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_reenter_email_address is invalid. Received: " + tag);
                }
            }
        }
        // This is reached only for ids absent from the table, since every stored index from 1 to 7
        // has a case that returns or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any table lookup, so views[0] below is always
        // present.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is examined, and only for null. No binding is built on
            // this path, so a non-null tag falls through to return null.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 2 fits the two mappers added, kept in this order: base adapters mapper first,
        // then the common module's mapper.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new jp.co.qualatro.rgra.common.DataBinderMapperImpl());
        return result;
    }
}
