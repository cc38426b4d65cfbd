/*
 * Feeds a list of salespeople to a ranked list whose rows show place, avatar, nickname and machine
 * count, with equal adjacent counts sharing a place. getView reuses row views through a ViewHolder
 * kept in the tag. It then recounts from the top how many rows so far tie with their predecessor,
 * storing running totals in rankByPosition. The place shown is the position minus that total. It
 * matches CompanyFirstAdapter except for the row layout, the view ids and how the tie total is
 * carried.
 */
package com.jalrafen.jjcm.usercenter.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.custom.view.RoundedRectangleImageView;
import com.jalrafen.jjcm.model.BranchEnum;
import com.jalrafen.jjcm.model.SalerBean;
import com.jalrafen.jjcm.utils.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public final class CompanySecondAdapter extends BaseAdapter {
	private List<SalerBean> salers;
	private LayoutInflater inflater;
	// number of positions up to each index that tie with their predecessor
	private SparseIntArray rankByPosition = new SparseIntArray();
	/**
	 * Running tie total, reset to 0 on every getView before the count starts.
	 */
	private int rank;
	
	public CompanySecondAdapter(List<SalerBean> salers, Context context) {
		// A null list becomes an empty one, so getCount returns 0.
		if (salers == null) {
			salers = new ArrayList<SalerBean>();
		}
		this.salers = salers;
		
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return salers.size();
	}

	@Override
	public Object getItem(int position) {
		return salers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder _viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_item_sellpandect_company_second, null);
			
			_viewHolder = new ViewHolder();
			_viewHolder.rankView = (TextView) convertView.findViewById(R.id.sellPandect_company_second_v);
			_viewHolder.avatarView = (RoundedRectangleImageView) convertView.findViewById(R.id.sellPandect_company_second_iv);
			_viewHolder.nicknameView = (TextView) convertView.findViewById(R.id.sellPandect_company_second_tv1);
			_viewHolder.machineCountView = (TextView) convertView.findViewById(R.id.sellPandect_company_second_tv2);
			
			convertView.setTag(_viewHolder);
		} else {
			_viewHolder = (ViewHolder) convertView.getTag();
		}
		
		SalerBean _saler = (SalerBean) getItem(position);
		
		// The first row is never stored and reads as 0 ties. Later rows recount every entry up to
		// position, so the order of binding does not matter.
		rank = 0;
		// The total is carried in rank rather than read back from the map, so entry i holds the
		// ties among rows 1 to i. For example, counts 5, 5, 5, 3 store 1, 2, 2 at positions 1 to
		// 3, giving places 0, 0, 0, 1.
		for (int i = 1; i <= position; i++) {
			SalerBean _previousSaler = (SalerBean) getItem(i - 1);
			if (((SalerBean) getItem(i)).getMachineCount().equals(_previousSaler.getMachineCount())) {	rank++;	}
			rankByPosition.put(i, rank);
		}
		// Work grows with position: binding row n makes n neighbour comparisons.
		int _place = position - rankByPosition.get(position);
		
		final int _placeBg;
		final int _placeColor;
		// Places 0 to 2 get numbered background layers and their own text colours. Later places
		// get background resource 0, which clears the background.
		switch (_place) {
		case 0:
			_placeBg = R.drawable.layer_sellpandect_company_number_1;
			_placeColor = 0xffefdfce;
			break;
			
		case 1:
			_placeBg = R.drawable.layer_sellpandect_company_number_2;
			_placeColor = 0xffefdfce;
			
			break;
			
		case 2:
			_placeBg = R.drawable.layer_sellpandect_company_number_3;
			_placeColor = 0xfffcebdc;
			
			break;

		default:
			_placeBg = 0;
			_placeColor = 0xffbea388;
			
			break;
		}
		_viewHolder.rankView.setBackgroundResource(_placeBg);
		_viewHolder.rankView.setTextColor(_placeColor);
		// The label is one-based, so place 0 shows 1.
		_viewHolder.rankView.setText(String.valueOf(_place+1));
		_viewHolder.nicknameView.setText(_saler.getNickname());
		// The count is followed by a fixed unit character.
		_viewHolder.machineCountView.setText(_saler.getMachineCount() + "台");
		
		_viewHolder.avatarView.setScrollText(BranchEnum.getDepartmentOutside(_saler.getDeptNo()));
		// Universal Image Loader loads the avatar asynchronously into the reused view with the
		// shared head options.
		ImageLoader.getInstance().displayImage(_saler.getAvatar(), _viewHolder.avatarView, DisplayOptions.getHeadOptions());
		
		return convertView;
	}

	
	/**
	 * Holds the row's child views, found once at inflation.
	 */
	private final class ViewHolder {
		TextView rankView;
		RoundedRectangleImageView avatarView;
		TextView nicknameView;
		TextView machineCountView;
	}
}
