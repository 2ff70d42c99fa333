/*
 * Finds the two record text views in an InvitationRecordAdapter row and assigns them to the
 * holder's fields, and unbind sets those fields back to null. Both views are required, so binding
 * a row that lacks either id throws. A second call to unbind throws, because the target has
 * already been cleared.
 */
package com.tc.fuli.adpters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tc.fuli.R;

public class InvitationRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvitationRecordAdapter.ViewHolder target;

  @UiThread
  public InvitationRecordAdapter$ViewHolder_ViewBinding(InvitationRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.invitationRecordUid = Utils.findRequiredViewAsType(source, R.id.invitation_record_uid, "field 'invitationRecordUid'", TextView.class);
    target.invitationRecordActivite = Utils.findRequiredViewAsType(source, R.id.invitation_record_activite, "field 'invitationRecordActivite'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invitationRecordUid = null;
    target.invitationRecordActivite = null;
  }
}
