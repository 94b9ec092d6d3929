/*
 * Handles broadcasts by matching the intent action against entries of the decoded strings table
 * and dispatching to helper calls for each kind. Two actions carry a data string whose first eight
 * characters are dropped before the rest goes to data.b, r and helpers.i. Another starts an
 * activity for a file path held by a serialized message, and another parses a payload through
 * helpers.f and aborts the ordered broadcast. A further action shows a styled toast or
 * re-broadcasts the extras, and a connectivity action sets the shared flag b.b and calls
 * ServiceInterface.f or g.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.util.ai;
import cn.jpush.android.util.z;

import java.io.File;

public class PushReceiver extends BroadcastReceiver {
	
	public static cn.jpush.android.data.c pendingMessage = null;

	@Override
	public void onReceive(Context context, Intent intent) {
		// A null intent ends handling at once, before any action is read.
		if (intent == null) {
			z.d(strings[48], strings[17]);
			return;
		}
		
		String action = "";

		// getAction is read inside a try, so a thrown NullPointerException ends handling instead
		// of propagating out of onReceive.
		try {
			action = intent.getAction();
			z.b(strings[48], strings[49] + action);
		} catch (NullPointerException e) {
			z.d(strings[48], strings[5]);
			return;
		}

		// Every branch below runs only when e.a returns true for the application context;
		// otherwise the broadcast is ignored.
		if (cn.jpush.android.e.a(context.getApplicationContext())) {
			
			if(action.equals(strings[7])){
				
				cn.jpush.android.util.m.c(context);
				ServiceInterface.c(context, 500);
				
			}else if(action.equals(strings[47])){
				
				String data = intent.getDataString();
				if(data != null){
					
					// The data must be longer than eight characters after trimming and start with
					// strings[10]; because the untrimmed length is at least the trimmed length,
					// substring(8) below always leaves one or more characters.
					if(data.trim().length() <= 8 || !data.startsWith(strings[10])){
						
						z.d(strings[48], strings[19] + data);
						
					}else{
						
						// Drops the first eight characters, so a 12-character string keeps its
						// last four; that remainder is the key passed to data.b and r.a.
						data = data.substring(8);
						
						String msgIdStrs = cn.jpush.android.data.b.a(context, data);
						cn.jpush.android.helpers.i.a(context, r.a(data));
						try{
							if(!TextUtils.isEmpty(msgIdStrs)){
								// The string from data.b is split and used by position: index 0 is
								// msgId, 1 is content and 2 is extra, with missing fields
								// defaulting to empty strings.
								String[] msgIds = msgIdStrs.split("");
								if(msgIds.length > 0){
									
									String msgId = msgIds[0];
									cn.jpush.android.helpers.i.a(msgId, 1002, context);
									
									String content = msgIds.length >= 2 ? msgIds[1] : "";
									String extra = msgIds.length >= 3 ? msgIds[2] : "";
									
									z.e();
									// Code 1100 goes to helpers.i only when content differs from
									// strings[14] and util.a.a returns false for this data and
									// content.
									if(!content.equals(strings[14]) && !cn.jpush.android.util.a.a(context, data, content)){
										
										z.b();
										cn.jpush.android.helpers.i.a(msgId, 1100, context);
									}
									// extra is passed when ai.a(extra) is false; otherwise msgId
									// goes to api.m.a instead.
									cn.jpush.android.api.m.a(context, ai.a(extra) ? msgId : extra);
								}
							}
						}catch (Exception e) {
							e.getMessage();
							z.e();
						}
					}
				}else {
					
					z.d(strings[48], action + strings[43]);
				}
				
			}else if(action.equals(strings[37])){
				
				String data = intent.getDataString();
				if(data != null){
					
					if(data.trim().length() <= 8 || !data.startsWith(strings[10])){
						
						z.d(strings[48], strings[19] + data);
						
					}else{
						
						// Applies the same prefix check as above, but the remainder goes through
						// r.b rather than r.a and no field splitting happens.
						cn.jpush.android.helpers.i.a(context, r.b(data.substring(8)));
					}
				}else {
					
					z.d(strings[48], action + strings[43]);
				}
				
			}else if (action.equals(strings[1])) {
				
				ServiceInterface.b(context);
				
			}else if (action.equals(strings[38])) {
				
				cn.jpush.android.data.c nfMessage = (cn.jpush.android.data.c) intent.getSerializableExtra(strings[18]);
				// The message must be non-null and pass its a() check; the cast to data.i below is
				// what exposes the file path P.
				if (nfMessage != null && nfMessage.a()) {
					cn.jpush.android.helpers.i.a(nfMessage.c, 1015, context);
					Intent shareIntent = new Intent();
					// FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
					// activity.
					shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					shareIntent.setAction(strings[23]);
					shareIntent.setDataAndType(Uri.fromFile(new File(((cn.jpush.android.data.i) nfMessage).P)), strings[51]);
					context.startActivity(shareIntent);
				}
			} else if (action.startsWith(strings[0])) {
				
				int type = intent.getIntExtra(strings[15], 0);
				new StringBuilder(strings[35]).append(type);
				z.b();
				// Only type 0, which is also the value when the extra is absent, is gated:
				// handling stops if ServiceInterface.e is true or util.a.m is false.
				if(type == 0){
					if(ServiceInterface.e(context)){
						
						z.c();
						return;
						
					}else if(!cn.jpush.android.util.a.m(context)){
						
						z.c();
						return;
					}
				}
				
				String payloadData = intent.getStringExtra(strings[3]);
				// The payload string is required, and handling stops before any parsing when ai.a
				// flags it.
				if (ai.a(payloadData)) {
					
					z.d(strings[48], strings[46]);
					return;
				}
				
				String token = intent.getStringExtra(strings[40]);
				
				// helpers.f.a builds the payload from the raw string, two more extras and the
				// token; a null result ends handling.
				cn.jpush.android.data.a payload = cn.jpush.android.helpers.f.a(context, payloadData, intent.getStringExtra(strings[34]), token, intent.getStringExtra(strings[6]));
				if (payload == null) {
					z.d();
					return;
				}
				
				payload.h = true;
				cn.jpush.android.helpers.f.a(context, payload);
				
				// abortBroadcast stops an ordered broadcast from reaching lower-priority receivers
				// once this receiver has handled the payload.
				this.abortBroadcast();
				
			}else if(action.startsWith(strings[39])){
				
				boolean isToast = intent.getBooleanExtra(strings[41], false);
				if(isToast){
					
					final String msg = intent.getStringExtra(strings[20]);
					final int defaultBtn = intent.getIntExtra(strings[26], -1);
					// A defaultBtn of -1, which is also the value when the extra is absent,
					// selects the plain toast; any other value builds the styled text.
					if(defaultBtn == -1){
						
						String okTxt = intent.getStringExtra(strings[9]);
						
						Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
						View v = toast.getView();
						// If the toast view is not a LinearLayout whose first child is a TextView,
						// the toast shows with its default text and size.
						if (v instanceof LinearLayout) {
							LinearLayout ll = (LinearLayout) v;
							View tv = ll.getChildAt(0);
							if (tv instanceof TextView) {
								TextView tv_msg = (TextView) tv;
								if(!ai.a(okTxt)){
									tv_msg.setText(okTxt);
								}
								tv_msg.setTextSize(13.0F);
							}
						}

						toast.show();
					}else{
						
						if(!ai.a(msg)){
							
							String ok = strings[4];
							String oktxt = strings[31];
							String cancletxt = strings[24];
							String cancel = strings[27];
							// Values other than 1 and 2 keep the defaults set above, and both
							// cases reuse strings[24] for cancletxt.
							switch (defaultBtn) {
							case 1:
								oktxt = strings[33];
								cancletxt = strings[24];
								cancel = strings[29];
								break;
							case 2:
								oktxt = strings[30];
								cancletxt = strings[24];
								cancel = strings[25];
								break;
							}
							
							StringBuilder sb = new StringBuilder();

							sb.append(ok);
							sb.append(msg);
							sb.append(oktxt);

							sb.append(cancletxt);

							sb.append(cancel);
							
							sb.append(strings[45]);
							
							SpannableStringBuilder style = new SpannableStringBuilder(sb);
							// The spans index into ok + msg + oktxt + cancletxt + cancel +
							// strings[45]; for example, ok of length 3 and msg of length 5 give
							// msgStart 3 and msgEnd 8.
							int msgStart = ok.length();
							int msgEnd = msgStart + msg.length();
							style.setSpan(new ForegroundColorSpan(0xff3197ff), msgStart, msgEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							
							// the highlighted button texts skip two characters on each side
							int flag2Start = msgEnd + 2;
							// flag2End equals msgEnd plus oktxt.length, which is the end of oktxt;
							// with msgEnd 8 and oktxt length 6, the span runs from 10 to 14.
							int flag2End = flag2Start + oktxt.length() - 2;
							style.setSpan(new ForegroundColorSpan(0xff3197ff), flag2Start, flag2End, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							// flag3Start lands at the end of cancletxt, where cancel begins;
							// continuing the example with cancletxt length 4 gives 18, and the
							// span covers all of cancel.
							int flag3Start = flag2End + cancletxt.length();
							style.setSpan(new ForegroundColorSpan(0xff3197ff), flag3Start,
									flag3Start + cancel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							
							Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
							View v = toast.getView();
							if (v instanceof LinearLayout) {
								LinearLayout ll = (LinearLayout) v;
								View tv = ll.getChildAt(0);
								if (tv instanceof TextView) {
									TextView tv_msg = (TextView) tv;
									if(style != null){
										tv_msg.setText(style);
									}
									tv_msg.setTextSize(13.0F);
								}
							}

							toast.show();
						}
					}
				}else {
					
					// Without the toast flag, a non-empty msgId goes to helpers.i with code 1000
					// unless isMLT holds, and the extras are then re-broadcast.
					String msgId = intent.getStringExtra(strings[42]);
					if(!ai.a(msgId)){
						
						String msgType = intent.getStringExtra(strings[13]);
						new StringBuilder(strings[32]).append(msgType);
						z.b();
						boolean isMLT = msgType != null && "".equals(msgType) ? true : false;
						if(!isMLT) cn.jpush.android.helpers.i.a(msgId, 1000, context);
					}
					
					// When util.a.a returns false for action strings[16], util.a.e is called and
					// nothing is re-broadcast.
					if(!cn.jpush.android.util.a.a(context, strings[16], true)){
						
						z.b(strings[48], strings[44]);
						cn.jpush.android.util.a.e(context);
						return;
					}

					Intent reminderIntent = new Intent(strings[16]);
					reminderIntent.putExtras(intent.getExtras());
					String category = intent.getStringExtra(strings[22]);
					// The category falls back to this app's package name when ai.a flags the
					// category extra.
					if(ai.a(category)){
						category = context.getPackageName();
					}
					reminderIntent.addCategory(category);
					
					new StringBuilder(strings[28]).append(category);
					z.c();
					// The receiver permission is category + strings[8], so only receivers holding
					// that permission get the intent.
					context.sendBroadcast(reminderIntent, category + strings[8]);
				}
			} else if (action.equalsIgnoreCase(strings[12])) {
				
				NetworkInfo info = (NetworkInfo) intent.getParcelableExtra(strings[21]);
				if (info == null) {
					
					z.d();
					
				} else {
					
					new StringBuilder(strings[2]).append(info.toString());
					z.b();

					// MMS and SUPL connection changes return here, before b.b or util.a.a are
					// touched.
					if(ConnectivityManager.TYPE_MOBILE_MMS == info.getType() || ConnectivityManager.TYPE_MOBILE_SUPL == info.getType()){
						z.b();
						return;
					}
					
					boolean isAvailable = false;
					// The boolean extra strings[50] is checked before the state, so when it is set
					// the change is handled like a disconnect even if the state reads connected.
					if (intent.getBooleanExtra(strings[50], false)) { 
						
						z.b();
						b.b = false;
						
						ServiceInterface.g(context);
						
					} else if (NetworkInfo.State.CONNECTED == info.getState()) {
						
						z.b();
						isAvailable = true;

						ServiceInterface.f(context);
						
						b.b = true;
						
						// Pending downloads are resubmitted only in the connected branch.
						if(DownloadService.hasPending()){
							DownloadService.resubmitPending(context);
						}
						
					} else if (NetworkInfo.State.DISCONNECTED == info.getState()) {
						
						z.b();
						b.b = false;
						
						ServiceInterface.g(context);
						
					} else {
						
						// States other than connected and disconnected leave b.b unchanged and
						// make no ServiceInterface call, but they still reach util.a.a with false.
						new StringBuilder(strings[11]).append(info.getState()).append(strings[36]);
						z.b();
					}
					
					// isAvailable is true only after the connected branch, so util.a.a also gets
					// false in the extra-flag and disconnected cases.
					cn.jpush.android.util.a.a(context, isAvailable);
				}
			}
		}
	}
	
	/**
	 * The static initializer below fills this table once, and onReceive reads entries by fixed
	 * index, so reordering the table shifts every lookup.
	 */
	private final static String[] strings;

	// XOR-decodes the string table used by onReceive
	static {
		String[] encoded = {
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", ""
		};
		String[] strs = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			int i = 0;
			do {
				int key;
				// The keys cycle with period five by character position: position 7 uses 7 % 5 =
				// 2, which is key 24, and position 10 starts over at key 37.
				switch (i % 5) {
					case 0:
						key = 37;
						break;
					case 1:
						key = 103;
						break;
					case 2:
						key = 24;
						break;
					case 3:
						key = 36;
						break;
					default:
						key = 105;
						break;
				}
				chars[i] = (char) (chars[i] ^ key);
				i++;
			} while (i < chars.length);
			// Each decoded string is interned, so equal strings share one instance.
			strs[n] = new String(chars).intern();
		}
		strings = strs;
	}
}
