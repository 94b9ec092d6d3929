/*
 * Supplies the tabbed pages of an album screen to a view pager: a detail page, a programme list
 * and a comment page. Each page is a new fragment whose arguments are copied from the held
 * ResourceInfo. Call setAlbum before the pager asks for pages, because getItem reads the album's
 * fields with no null check. Call setProgramCount before titles are read so the programme tab
 * shows the right number. The page count is fixed at construction; any index other than 0, 1 or 2
 * gets a programme page and the detail title.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;

import com.oppo.news.R;

public class AlbumDetailPagerAdapter extends FragmentPagerAdapter {

    /**
     * Number of pages reported to the pager. It is fixed by the constructor and not checked
     * against the three indexes getItem handles.
     */
    public final int count;
    public final Activity activity;
    public int programCount;
    public ResourceInfo album;

    public AlbumDetailPagerAdapter(FragmentActivity activity, int count) {
        super(activity.getSupportFragmentManager());
        this.activity = activity;
        this.count = count;
    }

    public void setAlbum(ResourceInfo album) {
        this.album = album;
    }

    public void setProgramCount(int count) {
        this.programCount = count;
    }

    @Override
    public int getCount() {
        return this.count;
    }

    /**
     * FragmentPagerAdapter calls this only when no fragment for the position is already attached,
     * so changing album afterwards does not reach pages already created.
     */
    @Override
    public Fragment getItem(int index) {
        AlbumProgrammeFragment fragment;
        Bundle bundle;
        switch (index) {
            case 0:
                Fragment detailFragment = new AlbumDetailDetailFragment();
                bundle = new Bundle();
                bundle.putString("key_bundle_desc", this.album.desc);
                bundle.putString("key_bundle_presenter", this.album.presenter);
                bundle.putString("key_bundle_recreason", this.album.recommendReason);
                bundle.putString("key_bundle_suitable", this.album.suitable);
                bundle.putString("key_bundle_reward", this.album.reward);
                bundle.putString("key_bundle_purchase", this.album.purchase);
                detailFragment.setArguments(bundle);
                return detailFragment;
            case 1:
                fragment = new AlbumProgrammeFragment();
                // The programme fragment gets the album's program list directly, while the
                // document id fields travel as string arguments.
                fragment.setDataList(this.album.programs);
                bundle = new Bundle();
                bundle.putString("key_bundle_cpnumber", this.album.cpNumber);
                bundle.putString("key_bundle_rid", this.album.rid);
                fragment.setArguments(bundle);
                return fragment;
            case 2:
                Fragment commentFragment = new AlbumCommentFragment();
                bundle = new Bundle();
                bundle.putString("key_bundle_globalid", this.album.globalId);
                commentFragment.setArguments(bundle);
                return commentFragment;
            default:
                fragment = new AlbumProgrammeFragment();
                fragment.setDataList(this.album.programs);
                bundle = new Bundle();
                bundle.putString("key_bundle_cpnumber", this.album.cpNumber);
                bundle.putString("key_bundle_rid", this.album.rid);
                fragment.setArguments(bundle);
                return fragment;
        }
    }

    @Override
    public CharSequence getPageTitle(int index) {
        switch (index) {
            case 0:
                return this.activity.getResources().getString(R.string.payfm_albumdetail_tab_detail);
            case 1:
                // With programCount 12, the tab title is this string resource with 12 formatted
                // into its placeholder; the count shown is whatever setProgramCount last set, or 0
                // if it was never called.
                return String.format(this.activity.getResources().getString(R.string.payfm_albumdetail_tab_programme), new Object[]{
                        Integer.valueOf(this.programCount)});
            case 2:
                return this.activity.getResources().getString(R.string.payfm_albumdetail_tab_comment);
            default:
                return this.activity.getResources().getString(R.string.payfm_albumdetail_tab_detail);
        }
    }
}
