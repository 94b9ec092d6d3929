package unnamed;

public class CrowdAnswerPresenter extends InterestBasePresenter
{

    public CrowdAnswerPresenter(
            InterestSelectionView view)
    {
        super(view);
        this.tag = "crowd_answer";
    }

    @Override
    public void onLoadResult(boolean isSuccess, SplashInterestLogTask splashInterestLogTask)
    {
        super.onLoadResult(isSuccess, splashInterestLogTask);
        // The coin toast appears only on success, with a coin item whose coinflag is set.
        if (isSuccess && splashInterestLogTask != null && splashInterestLogTask.getCoinItem() != null)
        {
            if (splashInterestLogTask.getCoinItem().coinflag) ToastUtil.showInterestCompleteToast(splashInterestLogTask.getCoinItem().coinNum);
        }

        // The view is closed whatever the result, but only when it is an InterestFragment.
        InterestSelectionView view = this.view;
        if (view instanceof InterestFragment)
        {
            ((InterestFragment) view).hideAndFinish();
        }
    }
}
