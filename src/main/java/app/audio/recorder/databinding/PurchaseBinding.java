/*
 * Holds the purchase screen's root and four views looked up once by id, two of them Lottie
 * animations; inflate builds the layout and lets ActivityDataBinderMapper return the binding for
 * it.
 */
package app.audio.recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.recordings.ActivityDataBinderMapper;

import com.airbnb.lottie.LottieAnimationView;
import com.recordaudio.audacity.R;

/**
 * Binding of activity_purchase.
 */
public class PurchaseBinding extends ViewDataBinding {

	public final View root;
	public final LottieAnimationView introAnimation;
	public final View offerLayout;
	public final View detailLayout;
	public final LottieAnimationView offerAnimation;

	/**
	 * Each field is looked up in root, so an id missing from the layout leaves its field null.
	 */
	public PurchaseBinding(DataBindingComponent component, View root) {
		this.root = root;
		introAnimation = root.findViewById(R.id.intro_animation);
		offerLayout = root.findViewById(R.id.offer_layout);
		detailLayout = root.findViewById(R.id.detail_layout);
		offerAnimation = root.findViewById(R.id.offer_animation);
	}

	public static PurchaseBinding inflate(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.activity_purchase, null, false);
		// The cast relies on the mapper returning this class for activity_purchase.
		return (PurchaseBinding) new ActivityDataBinderMapper().getDataBinder(null, view, R.layout.activity_purchase);
	}
}
