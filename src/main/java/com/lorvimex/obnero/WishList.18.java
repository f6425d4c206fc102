package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.etsy.android.grid.util.DynamicHeightImageView;

@SuppressLint({"HandlerLeak", "RtlHardcoded", "SimpleDateFormat", "InflateParams", "ShowToast"})
public class WishList extends ActivityManager implements View.OnClickListener,View.OnTouchListener {

	private TextView txtTitle;

	private class GestureListener  extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener
	{

		@Override
		public boolean onDown(MotionEvent e) {
			System.out.println("down");
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			// Defers to the base listener, which does not consume the fling.
			return super.onFling(e1, e2, velocityX, velocityY);
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			return true;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return false;
		}

	}


	// Looks up each child view once per inflated item so binding can reuse these references.
	private class RecyclerStaggeredViewHolder extends RecyclerView.ViewHolder {
		DynamicHeightImageView image;
		TextView title, price,price1, txtWas, txtNow, txtWasBracket,
		txtWasPrice, txtWasPrice1, txtNowPrice, txtNowPrice1,
		avatarName;
		LinearLayout priceContainer1, priceContainer;
		ImageView close;
		//Exclusive, Check, Video and StarBy images
		DynamicHeightImageView aTickIMG, aExclusiveIMG, aVideoIMG, aStarby;
		public RecyclerStaggeredViewHolder(View itemView) {
			super(itemView);
			image = (DynamicHeightImageView) itemView.findViewById(R.id.image);
			title = (TextView) itemView.findViewById(R.id.txtTitle);
			price = (TextView) itemView.findViewById(R.id.txtPrice);
			price1 = (TextView) itemView.findViewById(R.id.txtPrice1);
			txtWas = (TextView) itemView.findViewById(R.id.txtWas);
			txtNow = (TextView) itemView.findViewById(R.id.txtNow);
			txtWasBracket = (TextView) itemView
					.findViewById(R.id.txtWas_bracket);
			txtWasPrice = (TextView) itemView.findViewById(R.id.txtPriceWas);
			txtWasPrice1 = (TextView) itemView.findViewById(R.id.txtPriceWas1);
			txtNowPrice = (TextView) itemView.findViewById(R.id.txtPriceNow);
			txtNowPrice1 = (TextView) itemView.findViewById(R.id.txtPriceNow1);
			priceContainer1 = (LinearLayout) itemView
					.findViewById(R.id.priceContainer1);
			priceContainer = (LinearLayout) itemView
					.findViewById(R.id.priceContainer);
			avatarName = (TextView) itemView.findViewById(R.id.txtAvatarName);
			this.close = (ImageView) itemView
					.findViewById(R.id.close_wish_list);
			aTickIMG = (DynamicHeightImageView) itemView.findViewById(R.id.imgTick);
			aExclusiveIMG = (DynamicHeightImageView) itemView.findViewById(R.id.imgExclusive);
			aVideoIMG = (DynamicHeightImageView) itemView.findViewById(R.id.imgVideo);
			aStarby = (DynamicHeightImageView) itemView.findViewById(R.id.imgStarBy);
			priceContainer = (LinearLayout) itemView.findViewById(R.id.priceContainer);

			// The position is read at click time, so a recycled holder reports the item it
			// currently shows; it can be -1 while the item is unbound.
			image.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					listClickedPosition(getPosition());
				}
				
			});
			// A tap on the price area opens the same item as a tap on the image.
			priceContainer.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					listClickedPosition(getPosition());
				}
				
			});


		}

	}
}
