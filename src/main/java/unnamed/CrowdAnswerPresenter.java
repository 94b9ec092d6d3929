/*
 * Interest chooser for the crowd-answer key that, after the parent handles a result, shows a coin
 * toast when a successful result's coin item is flagged, and closes the view if it is an
 * InterestFragment.
 */
package unnamed;

public class CrowdAnswerPresenter extends InterestChooser
{

    public CrowdAnswerPresenter(
            InterestSelectionView view)
    {
        super(view);
        this.answerKey = "crowd_answer";
    }

    @Override
    public void onTaskResult(boolean isSuccess, SplashInterestLogTask splashInterestLogTask)
    {
        super.onTaskResult(isSuccess, splashInterestLogTask);
        if (isSuccess && splashInterestLogTask != null && splashInterestLogTask.getCoinItem() != null)
        {
            if (splashInterestLogTask.getCoinItem().coinflag) ToastUtil.showInterestCompleteToast(splashInterestLogTask.getCoinItem().coinNum);
        }

        InterestSelectionView view = this.listener;
        if (view instanceof InterestFragment)
        {
            ((InterestFragment) view).hideAndFinish();
        }
    }
}
