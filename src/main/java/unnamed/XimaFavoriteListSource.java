/*
 * Paged source for favorited items that keeps every loaded page in one favoriteList. fetchItemList
 * replaces the list with a fresh first load and fetchNextPage appends the next page. getItemList
 * returns a model of the current list without making any request, and the like and dislike calls
 * go straight to their repositories.
 */
package unnamed;

import com.wellatro.apidatasource.api.doc.reponse.DislikeNewsBean;
import com.wellatro.apidatasource.api.doc.reponse.UpdateLikeBean;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFavoriteBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class XimaFavoriteListSource implements PagedItemSource<XiMaFavoriteBean, FavoriteRequest, FavoriteModel> {
    public List<XiMaFavoriteBean> favoriteList = new ArrayList<>();

    public XimaFavoriteFetcher favoriteRepo;
    public DislikeRepository dislikeRepo;
    public UpdateLikeUseCase likeRepo;

    public XimaFavoriteListSource(XimaFavoriteFetcher favoriteFetcher,
                                  DislikeRepository dislikeRepo,
                                  UpdateLikeUseCase updateLikeUseCase) {
        this.favoriteRepo = favoriteFetcher;
        this.dislikeRepo = dislikeRepo;
        likeRepo = updateLikeUseCase;
    }

    @Override
    public Observable<FavoriteModel> getItemList(FavoriteRequest params) {
        // Count 0 because nothing new was fetched.
        return Observable.just(new FavoriteModel(favoriteList, 0, true));
    }

    @Override
    public Observable<FavoriteModel> fetchNextPage(FavoriteRequest params) {
        // The next page starts at the number of items already held and asks for 30, e.g. with 30
        // held it requests offset 30; if 12 come back, the list holds 42 and the model gets count
        // 12.
        return favoriteRepo.fetchFavoritesPage(params, favoriteList.size(), 30)
                .flatMap(new Function<List<XiMaFavoriteBean>, ObservableSource<FavoriteModel>>() {
                    @Override
                    public ObservableSource<FavoriteModel> apply(List<XiMaFavoriteBean> items) {
                        favoriteList.addAll(items);
                        // The last argument turns false once a page comes back empty; a refresh
                        // always passes true.
                        return Observable.just(new FavoriteModel(favoriteList, items.size(), !items.isEmpty()));
                    }
                });
    }

    @Override
    public Observable<FavoriteModel> fetchItemList(FavoriteRequest params) {
        return favoriteRepo.fetchFavorites(params)
                .flatMap(new Function<List<XiMaFavoriteBean>, ObservableSource<FavoriteModel>>() {
                    @Override
                    public ObservableSource<FavoriteModel> apply(List<XiMaFavoriteBean> items) {
                        // Clearing before adding makes a refresh discard all earlier pages.
                        favoriteList.clear();
                        favoriteList.addAll(items);
                        return Observable.just(new FavoriteModel(favoriteList, items.size(), true));
                    }
                });
    }

    public Observable<UpdateLikeBean> updateLike(FavoriteRequest likeRequest) {
        return likeRepo.updateLike(likeRequest);
    }

    public Observable<DislikeNewsBean> dislike(FavoriteRequest dislikeRequest) {
        return dislikeRepo.fetchDislikes(dislikeRequest);
    }
}
