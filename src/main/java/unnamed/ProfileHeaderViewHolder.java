/*
 * Header row of the profile list. It inflates the header layout, routes the settings button to
 * ProfileActionRouter, and shows either the login prompt or the user info panel depending on
 * whether the account is a guest. onAccountUpdated updates that state, then re-registers a
 * listener on the user data store and dispatches a points task. onAttach and onDetach start and
 * stop the check-in animation, and onDetach also removes the listener.
 */
package unnamed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.profile.ProfilePagePresenter;
import com.wellatro.news.ui.widgets.profile.ProfileLoginItemLayoutV2;
import com.wellatro.news.ui.widgets.profile.ProfileUserInfoItemLayout;

import javax.inject.Inject;

public class ProfileHeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

	@Inject
	public ProfilePagePresenter profilePresenter;

	public final ProfileActionRouter navigator;
	public ProfileLoginItemLayoutV2 loginItem;
	public ProfileUserInfoItemLayout userInfoItem;
	public CoinManager.CoinListener loginListener;

	public ProfileHeaderViewHolder(ViewGroup parent) {
		super(LayoutInflater.from(parent.getContext()).inflate(R.layout.navibar_profile_header, parent, false));
		itemView.findViewById(R.id.btn_settings).setOnClickListener(this);

		loginItem = (ProfileLoginItemLayoutV2) itemView.findViewById(R.id.profile_login_item);
		userInfoItem = (ProfileUserInfoItemLayout) itemView.findViewById(R.id.profile_user_info_item);
		// Injection must run before the next line; otherwise userInfoItem would receive a null
		// presenter.
		ComponentHolder.getInstance().getComponent22().inject(this);
		userInfoItem.setProfilePresenter(profilePresenter);
		// The parent's context is cast to Activity, so the holder can only be created inside a
		// view hosted by an Activity.
		navigator = new ProfileActionRouter((Activity) parent.getContext());
	}

	public final void refreshAccountInfo() {
		userInfoItem.setCheckInLayoutVisible(!ProfileLineManager.getInstance().isCheckinHidden());

		// Each call removes the listener held in the field before registering a new one, so onDetach
		// removes the only registered listener.
		if (loginListener != null) {
			UserDataStore.getInstance().getDataStore().removeListener(loginListener);
		}
		loginListener = new ProfileStateListener();
		UserDataStore.getInstance().getDataStore().addListener(loginListener);
		// The task is created with a null argument and dispatched with its get action enabled each
		// time account info is refreshed.
		PointsAccountTask accountTask = new PointsAccountTask(null);
		accountTask.enableGetAction();
		accountTask.dispatch();
	}

	public void setLoginPresenter(LoginView loginPresenter) {
		if (loginItem != null) {
			loginItem.setPresenter(loginPresenter);
			loginItem.onDetach();
		}
	}

	public void onAccountUpdated(HipuAccount account) {
		updateLoginState(account);
		refreshAccountInfo();
	}

	public void onAttach() {
		userInfoItem.playCheckInAnimation();
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.btn_settings) {
			navigator.openSettings();
		}
	}

	public void onDetach() {
		UserDataStore.getInstance().getDataStore().removeListener(loginListener);
		userInfoItem.stopCheckInAnimation();
	}

	public void updateLoginState(HipuAccount account) {
		View tipAdPanel = itemView.findViewById(R.id.login_tips);
		if (account.isGuest()) {
			loginItem.setVisibility(View.VISIBLE);
			// INVISIBLE keeps the info panel's space in the layout, while the logged-in branch
			// uses GONE for the login item and the tips panel.
			userInfoItem.setVisibility(View.INVISIBLE);
			tipAdPanel.setVisibility(View.VISIBLE);
			loginItem.onReset();
		} else {
			loginItem.setVisibility(View.GONE);
			userInfoItem.setVisibility(View.VISIBLE);
			userInfoItem.onAccountUpdated(account);
			userInfoItem.refresh();
			tipAdPanel.setVisibility(View.GONE);
		}
	}

	/**
	 * All three callbacks are empty, so registering this listener changes no view state.
	 */
	public final class ProfileStateListener implements CoinManager.CoinListener {
		@Override
		public void onStart() {

		}

		@Override
		public void onUpdate() {

		}

		@Override
		public void onFinish() {

		}
	}
}
