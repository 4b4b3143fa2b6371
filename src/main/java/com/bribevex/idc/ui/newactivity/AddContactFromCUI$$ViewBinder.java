/*
 * Binds the contact-picking screen's views onto the activity's fields and sends taps on the back
 * and "more" title views to the activity's onClick method. unbind clears the same seven fields.
 * Each lookup is required, so a layout that lacks any of these ids fails inside bind instead of
 * leaving a field null.
 */
package com.bribevex.idc.ui.newactivity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribevex.idc.R;
import com.bribevex.idc.ui.view.SideBar;
import com.bribevex.idc.ui.view.TouchableRecyclerView;

public class AddContactFromCUI$$ViewBinder<T extends AddContactFromCUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the click method, so a lookup failure names
    // every binding that depends on this id.
    view = finder.findRequiredView(source, R.id.titleBackTv, "field 'titleBackTv' and method 'onClick'");
    target.titleBackTv = finder.castView(view, R.id.titleBackTv, "field 'titleBackTv'");
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before it calls doClick,
    // which passes the tapped view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleContentTv, "field 'titleContentTv'");
    target.titleContentTv = finder.castView(view, R.id.titleContentTv, "field 'titleContentTv'");
    view = finder.findRequiredView(source, R.id.titleMoreTv, "field 'titleMoreTv' and method 'onClick'");
    target.titleMoreTv = finder.castView(view, R.id.titleMoreTv, "field 'titleMoreTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.contactRcv, "field 'contactRcv'");
    target.contactRcv = finder.castView(view, R.id.contactRcv, "field 'contactRcv'");
    // The layout id contact_dialog differs from the field name contactDialog; the description text
    // uses the field name.
    view = finder.findRequiredView(source, R.id.contact_dialog, "field 'contactDialog'");
    target.contactDialog = finder.castView(view, R.id.contact_dialog, "field 'contactDialog'");
    view = finder.findRequiredView(source, R.id.contact_sidebar, "field 'contactSidebar'");
    target.contactSidebar = finder.castView(view, R.id.contact_sidebar, "field 'contactSidebar'");
    view = finder.findRequiredView(source, R.id.sendHelpRlt, "field 'sendHelpRlt'");
    target.sendHelpRlt = finder.castView(view, R.id.sendHelpRlt, "field 'sendHelpRlt'");
  }

  /**
   * Only the seven fields bound above are set to null here; the click listeners stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.titleBackTv = null;
    target.titleContentTv = null;
    target.titleMoreTv = null;
    target.contactRcv = null;
    target.contactDialog = null;
    target.contactSidebar = null;
    target.sendHelpRlt = null;
  }
}
