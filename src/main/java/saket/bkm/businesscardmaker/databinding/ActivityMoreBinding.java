/*
 * Gives typed access to the views of the activity_more layout: a ConstraintLayout root holding the
 * ImageViews back, tvImageToPDF and tvQR and the LinearLayout top_lay. The inflate methods build
 * the tree and hand it to bind. bind finds the four children in the order back, top_lay,
 * tvImageToPDF, tvQR and builds the binding only when every one is present. Otherwise it throws a
 * NullPointerException naming the first ID not found. The fields are final and never change after
 * construction.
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

public final class ActivityMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout topLay;

  @NonNull
  public final ImageView tvImageToPDF;

  @NonNull
  public final ImageView tvQR;

  private ActivityMoreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout topLay, @NonNull ImageView tvImageToPDF, @NonNull ImageView tvQR) {
    this.rootView = rootView;
    this.back = back;
    this.topLay = topLay;
    this.tvImageToPDF = tvImageToPDF;
    this.tvQR = tvQR;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root is inflated without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is attached only after inflation, by addView, and only when attachToParent is true;
    // parent must be non-null then.
    View root = inflater.inflate(R.layout.activity_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    // Each failed lookup breaks out of the labeled block with id still set, skipping the
    // constructor and reaching the throw below.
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

      id = R.id.tvImageToPDF;
      ImageView tvImageToPDF = ViewBindings.findChildViewById(rootView, id);
      if (tvImageToPDF == null) {
        break missingId;
      }

      id = R.id.tvQR;
      ImageView tvQR = ViewBindings.findChildViewById(rootView, id);
      if (tvQR == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new ActivityMoreBinding((ConstraintLayout) rootView, back, topLay, tvImageToPDF, tvQR);
    }
    // getResourceName expands the failing id into its full resource name; for example, a missing
    // tvQR is reported under that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
