/*
 * Gives typed access to the views of the activity_qr layout: a ConstraintLayout root holding the
 * ImageViews back, tvBarcode and tvQRCode and the LinearLayout top_lay. The inflate methods build
 * the tree and pass it to bind. bind resolves the four children in the order back, top_lay,
 * tvBarcode, tvQRCode. It constructs the binding only when all four are found and otherwise throws
 * a NullPointerException for the first one missing. The view fields are final and set once in the
 * private constructor.
 */
package saket.bkm.businesscardmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import saket.bkm.businesscardmaker.R;

public final class ActivityQrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout topLay;

  @NonNull
  public final ImageView tvBarcode;

  @NonNull
  public final ImageView tvQRCode;

  private ActivityQrBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout topLay, @NonNull ImageView tvBarcode, @NonNull ImageView tvQRCode) {
    this.rootView = rootView;
    this.back = back;
    this.topLay = topLay;
    this.tvBarcode = tvBarcode;
    this.tvQRCode = tvQRCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment leaves the root without layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach the tree; addView attaches it afterwards only when attachToParent
    // is true, so a null parent is allowed only when that flag is false.
    View root = inflater.inflate(R.layout.activity_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    // The lookups stop at the first absence: if top_lay and tvQRCode are both missing, only
    // top_lay is reported.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.top_lay;
      LinearLayout topLay = ViewBindings.findChildViewById(rootView, id);
      if (topLay == null) {
        break missingId;
      }

      id = R.id.tvBarcode;
      ImageView tvBarcode = ViewBindings.findChildViewById(rootView, id);
      if (tvBarcode == null) {
        break missingId;
      }

      id = R.id.tvQRCode;
      ImageView tvQRCode = ViewBindings.findChildViewById(rootView, id);
      if (tvQRCode == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; otherwise a
      // ClassCastException is thrown here.
      return new ActivityQrBinding((ConstraintLayout) rootView, back, topLay, tvBarcode, tvQRCode);
    }
    // id holds the ID whose lookup failed, and its resource name forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
