/*
 * RecyclerView view holder with no fields of its own and only a protected constructor.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.editcontact;

import androidx.recyclerview.widget.RecyclerView;

public final class ContactEmailViewBinder$ViewHolder extends RecyclerView.ViewHolder {
    protected ContactEmailViewBinder$ViewHolder() {
        super(null);
    }
}
