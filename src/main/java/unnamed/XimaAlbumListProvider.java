/*
 * Builds the album list for a category screen by combining a filter bean with albums fetched from
 * /metadata/albums. The filter comes from the query when set, otherwise from /metadata/list; the
 * zipped list starts with the shared category search bean, then the filter bean if it has adapter
 * data, then either the albums or an empty tip. loadAlbums retries and then turns any remaining
 * error into a one-item error tip list, while loadFilter and loadAlbumPage have no such fallback.
 * Each request goes through RxSchedulers.applySchedulers before mapping.
 */
package unnamed;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.apidatasource.api.xima.reponse.XimaAlbumListBean;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFilterBean;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaCategorySearchBean;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaEmptyTipBean;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaErrorTipBean;
import com.wellatro.thor.domain.exception.BaseFetchDataFailException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class XimaAlbumListProvider {

    /**
     * One instance is reused as the first item of every list loadAlbumsWithFilter emits.
     */
    public XimaCategorySearchBean categorySearchBean = new XimaCategorySearchBean();

    public Observable<List<AlbumBean>> loadAlbumsWithFilter(AlbumQuery query) {
        Observable<XiMaFilterBean> filterBeanObservable;
        // A filter already on the query skips the /metadata/list request altogether.
        if (query.filterBean != null) {
            filterBeanObservable = Observable.just(query.filterBean);
        } else {
            filterBeanObservable = loadFilter(query);
        }

        // zip emits only once both sources have emitted, so a failure in the filter request fails
        // the whole result even though album errors are absorbed in loadAlbums.
        return Observable.zip(filterBeanObservable, loadAlbums(query), new BiFunction<XiMaFilterBean, List<AlbumBean>, List<AlbumBean>>() {
            @Override
            public List<AlbumBean> apply(XiMaFilterBean filterBean, List<AlbumBean> albumBeans) throws Exception {
                // 分类检索
                List<AlbumBean> result = new ArrayList<>();
                result.add(0, categorySearchBean);

                // 声音 - metadata/list
                if (filterBean.getAdapterData() != null && !filterBean.getAdapterData().isEmpty()) {
                    // The list holds one item at this point, so index 1 places the filter right
                    // after the search bean.
                    result.add(1, filterBean);
                }

                // When loadAlbums fell back, the list holds one error tip item, so it is not empty
                // and the tip is appended after the headers in place of the empty tip.
                if (albumBeans == null || albumBeans.isEmpty()) {
                    result.add(new XimaEmptyTipBean());
                } else {
                    result.addAll(albumBeans);
                }

                return result;
            }
        });

    }

    // 通过接口 /metadata/list 获取筛选条件
    public final Observable<XiMaFilterBean> loadFilter(AlbumQuery query) {
        // The value is concatenated without URL encoding; a categoryId of 5 gives "category_id=5".
        String params = "category_id=" + query.categoryId;

        return ApiClient.create(MallApiService.class)
                .getMiscellaneousJson("/metadata/list", params)
                .compose(RxSchedulers.<JSONObject>applySchedulers())
                .map(new Function<JSONObject, XiMaFilterBean>() {
                    @Override
                    public XiMaFilterBean apply(JSONObject jsonObject) throws Exception {
                        return new XiMaFilterBean().parse(jsonObject);
                    }
                });
    }

    public Observable<List<AlbumBean>> loadAlbumPage(AlbumQuery query, int page) {
        StringBuilder params = new StringBuilder();
        // For categoryId 5, calcDimension 1 and page 2 this gives
        // "category_id=5&calc_dimension=1&page=2", then "&contains_paid=true", plus a raw
        // "&metadata_attributes=..." only when attributes are present.
        params.append("category_id=" + query.categoryId + "&calc_dimension=" + query.calcDimension + "&page=" + page);
        params.append("&contains_paid=true");
        if (!TextUtil.isEmpty(query.metadataAttributes)) {
            params.append("&metadata_attributes=" + query.metadataAttributes);
        }

        return ApiClient.create(MallApiService.class)
                .getAlbumList("/metadata/albums", params.toString())
                .compose(RxSchedulers.<XimaAlbumListBean>applySchedulers())
                .map(new Function<XimaAlbumListBean, List<AlbumBean>>() {
                    @Override
                    public List<AlbumBean> apply(XimaAlbumListBean ximaAlbumListBean) throws Exception {
                        // A null result or album list here surfaces as an error in the stream or
                        // as a null list; this method has no fallback for either.
                        return ximaAlbumListBean.getResult().getAlbums();
                    }
                });
    }

    // 通过接口 /metadata/albums 获取专辑列表
    public final Observable<List<AlbumBean>> loadAlbums(AlbumQuery query) {
        StringBuilder params = new StringBuilder();
        // Same query string as loadAlbumPage but without a page parameter.
        params.append("category_id=" + query.categoryId + "&calc_dimension=" + query.calcDimension);
        params.append("&contains_paid=true");
        if (!TextUtil.isEmpty(query.metadataAttributes)) {
            params.append("&metadata_attributes=" + query.metadataAttributes);
        }

        // Order matters below: the retry transformer runs before onErrorResumeNext, so the error
        // tip is produced only after retries have given up.
        return ApiClient.create(MallApiService.class)
                .getAlbumList("/metadata/albums", params.toString())
                .compose(RxSchedulers.<XimaAlbumListBean>applySchedulers())
                .map(new Function<XimaAlbumListBean, List<AlbumBean>>() {
                    @Override
                    public List<AlbumBean> apply(XimaAlbumListBean ximaAlbumListBean) throws Exception {
                        return ximaAlbumListBean.getResult().getAlbums();
                    }
                }).compose(new ErrorRetryTransformer<List<AlbumBean>>())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends List<AlbumBean>>>() {
                    @Override
                    public ObservableSource<? extends List<AlbumBean>> apply(Throwable throwable) throws Exception {
                        // A BaseFetchDataFailException supplies its refreshTip text for the tip;
                        // any other error yields a tip whose text does not come from the
                        // exception.
                        if (throwable instanceof BaseFetchDataFailException) {
                            return Observable.just(Collections.singletonList((AlbumBean) new XimaErrorTipBean(((BaseFetchDataFailException) throwable).refreshTip())));
                        }
                        return Observable.just(Collections.singletonList((AlbumBean) new XimaErrorTipBean("")));
                    }
                });
    }

}
