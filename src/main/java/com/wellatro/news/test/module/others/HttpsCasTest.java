/*
 * Clickable test that, on API levels above M, reaches the platform's default network security
 * config through reflection. It appends a user-certificate entry to the config's list of
 * certificate entries, so certificates from the user store join the sources that config already
 * lists. Each step stops silently if a reflected object is null or the field is not a List.
 */
package com.wellatro.news.test.module.others;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.wellatro.news.test.module.ClickableTest;

import java.util.List;

import unnamed.LogUtils3;
import unnamed.ReflectUtil2;
import unnamed.ToastUtil2;

public class HttpsCasTest extends ClickableTest {
	public static final long serialVersionUID = -8167421434310539261L;

	@Override
	public String id() {
		return "https cas";
	}

	@Override
	public String name() {
		return "HTTPS CAS";
	}

	@Override
	public void onClick(View view) {
		Context context = view.getContext();
		// The check is strictly greater than M, so a device at API level M itself gets the
		// else-branch toast.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
			Object applicationConfig = ReflectUtil2.callStaticMethod("android.security.net.config.ApplicationConfig",
					"getDefaultInstance", null);
			if (applicationConfig != null) {
				Object networkSecurityConfig = ReflectUtil2.getField(applicationConfig, "mDefaultConfig");
				if (networkSecurityConfig != null) {
					Object object = ReflectUtil2.getField(networkSecurityConfig, "mCertificatesEntryRefs");
					if (object instanceof List) {
						List list = (List) object;
						// A list with fewer than two entries is treated as not yet patched; with
						// two or more only a toast is shown, so repeated taps do not add the entry
						// again.
						if (list.size() < 2) {
							Object userCertificateSource = ReflectUtil2.callStaticMethod("android.security.net.config.UserCertificateSource", "getInstance", null);
							try {
								Class certificateSourceClass = ReflectUtil2.forName("android.security.net.config.CertificateSource");
								// The entry is built through its (CertificateSource, boolean)
								// constructor with false as the flag; any reflection failure is
								// logged and no toast appears.
								list.add(ReflectUtil2.forName("android.security.net.config.CertificatesEntryRef")
										.getConstructor(certificateSourceClass, boolean.class)
										.newInstance(userCertificateSource, false));
								ToastUtil2.showToast(context, "user证书添加成功！");
							} catch (Exception e) {
								LogUtils3.logException(e);
							}
						} else {
							ToastUtil2.showToast(context, "user证书已经添加！");
						}
					}
				}
			}
		} else {
			ToastUtil2.showToast(context, "Build.VERSION.SDK_INT < M");
		}
	}
}
