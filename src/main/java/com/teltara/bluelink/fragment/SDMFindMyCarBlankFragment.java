/*
 * Inflates an empty layout and holds no state or listeners, so it can stand in as a placeholder
 * page.
 */
package com.teltara.bluelink.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.teltara.bluelink.R;

public class SDMFindMyCarBlankFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View parent = inflater.inflate(R.layout.fragment_blank, container, false);
        return parent;
    }
}
