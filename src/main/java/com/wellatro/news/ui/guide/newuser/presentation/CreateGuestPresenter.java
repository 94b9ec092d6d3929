/*
 * Runs guest-account creation through a process-wide singleton and sends each outcome to the
 * attached view, the attached listener and statistics reporting. startGuestLogin checks the
 * request and announces the start. It then either calls createGuestAccount, which runs the guest
 * use case and handles the result in onNext or onError, or, while an attempt is flagged, only
 * passes the request to initCounters. The loggedIn flag links these paths: it is raised before an
 * attempt and cleared by both callbacks. A view or listener must be attached before
 * startGuestLogin to hear its events.
 */
package com.wellatro.news.ui.guide.newuser.presentation;

import android.arch.lifecycle.LifecycleOwner;
import android.os.Build;

import com.wellatro.news.ui.guide.GuestLoginApi;
import com.wellatro.news.ui.guide.newuser.guestAccout.ICreateGuestPresenter;
import com.wellatro.news.ui.guide.newuser.guestAccout.domain.exception.CreateGuestException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import unnamed.ComponentRegistry;
import unnamed.LoginService;
import unnamed.GuestAccountRetryUseCase;
import unnamed.GuestEnterReporter;
import unnamed.LabelHolder2;
import unnamed.Logger4;
import unnamed.ChannelQuery;
import unnamed.LoginError;
import unnamed.ReportEvent;
import unnamed.StatisticsEvent;
import unnamed.ResultObserver;
import unnamed.ServiceLocator;
import unnamed.SessionManager;
import unnamed.UserLocationUseCase;

public final class CreateGuestPresenter implements ICreateGuestPresenter {

    /**
     * Set only for views that are also a LifecycleOwner; getView prefers it to weakView.
     */
    public CreateGuestView view;
    public WeakReference<CreateGuestView> weakView;
    /**
     * Only the latest non-null listener is kept, and weakly, so a listener nothing else references
     * can be collected and stop getting events.
     */
    public WeakReference<GuestLoginListener> weakListener;
    public final GuestAccountRetryUseCase guestUseCase;

    /**
     * The last request accepted by startGuestLogin; the callbacks and report positions read this
     * field when they run, so a later accepted call changes what an in-flight attempt reports.
     */
    public ChannelQuery request;
    /**
     * True while a creation attempt is in flight: raised in startGuestLogin, cleared in both
     * onNext and onError; a start arriving while true goes to reuseGuest.
     */
    public boolean loggedIn;
    /**
     * Cleared before each creation attempt and not read here.
     */
    public LabelHolder2 pendingLogin;

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, with use
     * cases given the io scheduler and the Android main thread.
     */
    public static class InstanceHolder {
        public static final CreateGuestPresenter instance = new CreateGuestPresenter(
                new GuestAccountRetryUseCase(Schedulers.io(), AndroidSchedulers.mainThread()),
                new UserLocationUseCase(Schedulers.io(), AndroidSchedulers.mainThread()));
    }

    public static CreateGuestPresenter getInstance() {
        return InstanceHolder.instance;
    }

    public CreateGuestPresenter(GuestAccountRetryUseCase guestUseCase, UserLocationUseCase userLocationUseCase) {
        this.guestUseCase = guestUseCase;
    }

    @Override
    public void create() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        // Both the strong and the weak view are dropped.
        view = null;
        weakView = null;
    }

    public void startGuestLogin(final ChannelQuery request) {
        // A null request or one whose getLastDocId is zero or negative returns at once with no
        // callback, e.g. a last doc id of 0 leaves the previous request field in place.
        if (request == null || request.getLastDocId() <= 0) {
            return;
        }

        this.request = request;

        final ICreateGuestPresenter.CreateGuestView view = getView();
        if (view != null) {
            view.createGuestStartView();
        }

        final GuestLoginListener listener = getListener();
        if (listener != null) {
            listener.onLoginStart();
        }

        // Only a strongly held LifecycleOwner view gets the presenter added to its lifecycle;
        // weakly held views are not observed.
        if (getLifecycleOwner() != null) {
            getLifecycleOwner().getLifecycle().addObserver(this);
        }

        Logger4.d("NewUserLOg", "isLogin=" + loggedIn);

        if (!loggedIn) {
            // The flag is raised before the use case runs, so a second start during the attempt
            // takes the reuseGuest path instead of creating another guest.
            prepareLogin();
            loggedIn = true;
            if (!Build.BRAND.equalsIgnoreCase("xiaomi")) {
                pendingLogin = null;
                createGuestAccount(this.request);
            } else {
                pendingLogin = null;
                createGuestAccount(this.request);
            }

        } else {
            reuseGuest(this.request);
        }
    }

    /**
     * Starts no creation and triggers no view or listener callback itself; it only hands the
     * request to the use case's initCounters.
     */
    public final void reuseGuest(ChannelQuery request) {
        guestUseCase.initCounters(request);
    }

    public void attachView(ICreateGuestPresenter.CreateGuestView view) {
        // LifecycleOwner views are held strongly; other views weakly, so the singleton does not
        // keep them alive. The view attached last is the one told, so a screen that asks for a
        // guest is not passed over for an earlier one still held.
        if (view instanceof LifecycleOwner) {
            this.view = view;
            weakView = null;
        } else if (view != null) {
            this.view = null;
            weakView = new WeakReference<>(view);
        }
    }

    /**
     * A null listener leaves the current one in place; there is no explicit detach, only
     * collection of the referent.
     */
    public void attachListener(GuestLoginListener listener) {
        if (listener != null) {
            weakListener = new WeakReference<>(listener);
        }
    }

    public final void prepareLogin() {
    }

    /**
     * Both outcomes clear loggedIn, tell the view before the listener, and end with
     * SessionManager.clearLoggingIn.
     */
    public final void createGuestAccount(final ChannelQuery request) {
        Logger4.v("NewUserLOg", "_createGuestAccount");
        guestUseCase.execute(request, new ResultObserver<LoginError>() {

            @Override
            public void onNext(final LoginError response) {
                // Reported as automatic, with the source taken from the response, or from the
                // request's last doc id when the response is null.
                reportLoginAttempt(true, response == null ? request.getLastDocId() : response.getSource());
                loggedIn = false;

                // The account goes to the LoginService before the view and listener are told of
                // success.
                ComponentRegistry.get(LoginService.class).updateAccount(response.getAccount());

                final CreateGuestView view = getView();
                if (view != null) {
                    view.createGuestSuccessView(response);
                }

                final GuestLoginListener listener = getListener();
                if (listener != null) {
                    listener.onLoginSucceeded(CreateGuestPresenter.this.request, response);
                }

                SessionManager.getInstance()
                              .clearLoggingIn();

            }

            @Override
            public void onError(final Throwable e) {
                loggedIn = false;

                // Only a CreateGuestException carries a LoginError; any other throwable gives
                // null, which skips handleLoginResult's reporting and reaches the view and
                // listener as null.
                final LoginError loginResponse = e instanceof CreateGuestException ? ((CreateGuestException) e).loginResponse
                        : null;
                handleLoginResult(loginResponse);

                final CreateGuestView view = getView();
                if (view != null) {
                    view.createGuestFailedView(loginResponse);
                }

                final GuestLoginListener listener = getListener();
                if (listener != null) {
                    listener.onLoginFailed(CreateGuestPresenter.this.request, loginResponse);
                }

                // With no LoginError the error code sent is -1.
                reportErrorStat(loginResponse == null ? -1 : loginResponse.getCode());

                SessionManager.getInstance().clearLoggingIn();
            }
        });
    }

    public static void trackLogin(int code, String position) {
    }

    /**
     * Builds an agreed reason with code 0, reason "auto" or "retry", and the request's channel as
     * position, or an empty position without a request; trackLogin runs only when
     * GuestEnterReporter reports this as the first reason.
     */
    public void reportLoginAttempt(boolean auto, int source) {
        final String position = request == null ? "" : request.getChannelFake();

        final GuestEnterReporter.ReportReason.ReportReasonBuilder builder =
                new GuestEnterReporter.ReportReason.ReportReasonBuilder();
        builder.setAgreed(true);
        builder.setReason(auto ? "auto" : "retry");
        builder.setCode(0);
        builder.setSource(source);
        builder.setDetail(GuestLoginApi.LOGIN_AS_GUEST.getApiName());
        builder.setPosition(position);
        final GuestEnterReporter.ReportReason reason = builder.build();
        final boolean first = GuestEnterReporter.reportFirstEnterReason(reason);
        if (first) {
            trackLogin(0, position);
        }
    }

    public static void reportErrorStat(int code) {
        final StatisticsEvent.Builder report = new StatisticsEvent.Builder(3721);
        report.addIntParam("error_code", code);
        report.send();
    }

    /**
     * The failure counterpart of reportLoginAttempt: not agreed, using the response's own reason,
     * code and source; a null response reports nothing. E.g. a first-reported response with code 5
     * calls trackLogin(5, position).
     */
    public final void handleLoginResult(LoginError response) {
        if (response == null) {
            return;
        }

        final int code = response.getCode();
        final String position = request == null ? "" : request.getChannelFake();

        final GuestEnterReporter.ReportReason.ReportReasonBuilder builder =
                new GuestEnterReporter.ReportReason.ReportReasonBuilder();
        builder.setAgreed(false);
        builder.setReason(response.getReason());
        builder.setCode(code);
        builder.setSource(response.getSource());
        builder.setDetail(GuestLoginApi.LOGIN_AS_GUEST.getApiName());
        builder.setPosition(position);
        final GuestEnterReporter.ReportReason reason = builder.build();
        final boolean first = GuestEnterReporter.reportFirstEnterReason(reason);
        if (first) {
            trackLogin(code, position);
        }
    }

    /**
     * Reads only the strong view field, so a weakly attached view never counts as a lifecycle
     * owner.
     */
    public LifecycleOwner getLifecycleOwner() {
        return view instanceof LifecycleOwner ? (LifecycleOwner) view : null;
    }

    public final ICreateGuestPresenter.CreateGuestView getView() {
        // attachView leaves at most one of the two references set, and a collected weak view
        // yields null, which every caller checks before use.
        return view != null ? view : weakView != null ? weakView.get() : null;
    }

    public final GuestLoginListener getListener() {
        return weakListener != null ? weakListener.get() : null;
    }
}
