/*
 * Fragment for binding a WeChat account. Its bind button asks the presenter to start binding, and
 * its close button tells the host to close. The presenter reports back through the
 * ThirdPartyLoginView callbacks, which toggle the progress overlay and forward results to
 * resultListener. setPresenter must be called before the view is created so the presenter gets
 * attached, and a presenter must still be set when the view is destroyed.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.account.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.settings.bindMobile.Bean.ThirdPartyPartyBind.BindThirdPartyInfo;

public class WeChatBindFragment extends ChildFragmentHostFragment implements View.OnClickListener, ThirdPartyLoginView {
   public LoginHost closeListener;
   public LoginPresenter3 presenter;
   public WeChatBindFragment.WeChatBindCallback resultListener;
   public View progressView;

   public static WeChatBindFragment newInstance(Bundle bundle) {
      WeChatBindFragment fragment = new WeChatBindFragment();
      fragment.setArguments(bundle);
      return fragment;
   }

   public void setResultListener(WeChatBindFragment.WeChatBindCallback listener) {
      this.resultListener = listener;
   }

   @Override
   public void onAuthError(int errorCode, String message) {
      // Each outcome callback hides progress before notifying the listener; with a null listener
      // the result is dropped.
      this.showProgress(false);
      if(this.resultListener != null) {
         this.resultListener.onError(errorCode, message);
      }

   }

   @Override
   public Context context() {
      return this.getContext();
   }

   @Override
   public void onAuthStart() {
      // The start of auth reaches the listener as onSuccess, with progress hidden.
      this.showProgress(false);
      if(this.resultListener != null) {
         this.resultListener.onSuccess();
      }

   }

   @Override
   public void onClick(View v) {
      if(v.getId() == R.id.bind_wechat_close) {
         if(this.closeListener != null) {
            this.closeListener.onCloseUI(false);
         }
      } else if(v.getId() == R.id.bind_we_chat) {
         // Progress is not shown here; it appears only when onAuthFinish is called.
         this.presenter.startBind(false, 1, null);
      }

   }

   @Override
   @Nullable
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      // A presenter set after this point is never attached to this view.
      if(this.presenter != null) {
         this.presenter.attachView(this);
      }

      return inflater.inflate(R.layout.we_chat_bind_layout, container, false);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Detaches the view so that the presenter no longer calls into a destroyed view.
      this.presenter.attachView(null);
   }

   @Override
   public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      view.findViewById(R.id.bind_wechat_close).setOnClickListener(this);
      view.findViewById(R.id.bind_we_chat).setOnClickListener(this);
      this.progressView = view.findViewById(R.id.progressBar_layout);
      // The overlay starts hidden; showProgress has no effect until progressView is found here.
      this.showProgress(false);
   }

   @Override
   public void onAuthFinish() {
      this.showProgress(true);
   }

   @Override
   public void showProgress(boolean isShow) {
      if(this.progressView != null) {
         // 0 and 8 are View.VISIBLE and View.GONE.
         this.progressView.setVisibility(isShow?0:8);
      }

   }

   public void setPresenter(LoginPresenter3 presenter) {
      this.presenter = presenter;
   }

   public void setCloseListener(LoginHost closeListener) {
      this.closeListener = closeListener;
   }

   @Override
   public void onAuthResult(int errorCode, String otherBindAccName, HipuAccount.ThirdPartyToken thirdPartyToken) {
      this.showProgress(false);
      if(this.resultListener != null) {
         // The three results are packed into one BindThirdPartyInfo for the listener.
         BindThirdPartyInfo info = new BindThirdPartyInfo();
         info.setErrcode(errorCode);
         info.setOtherBindAccName(otherBindAccName);
         info.setThirdPartyToken(thirdPartyToken);
         this.resultListener.onInfo(info);
      }

   }

   public interface WeChatBindCallback {
      void onSuccess();

      void onError(int errorCode, String message);

      void onInfo(BindThirdPartyInfo info);
   }
}
