package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The answer of the OPPO account service to a sign-in or token request: a result code
 * (30001001 = success, 3000100x / 3000304x = the failures that the account agents send), its
 * message, and on success the account name and auth token. The sign-in services return it over
 * binder, so it is Parcelable; the agents also post it to the caller's Handler as msg.obj.
 */
public class LoginResult implements Parcelable {
    public int resultCode;
    public String resultMsg;
    public String accountName;
    public String authToken;

    public LoginResult() {
    }

    public LoginResult(int resultCode, String resultMsg, String accountName, String authToken) {
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
        this.accountName = accountName;
        this.authToken = authToken;
    }

    public LoginResult(Parcel in) {
        this(in.readInt(), in.readString(), in.readString(), in.readString());
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAuthToken() {
        return authToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resultCode);
        dest.writeString(resultMsg);
        dest.writeString(accountName);
        dest.writeString(authToken);
    }

    public static final Creator<LoginResult> CREATOR = new Creator<LoginResult>() {
        @Override
        public LoginResult createFromParcel(Parcel in) {
            return new LoginResult(in);
        }

        @Override
        public LoginResult[] newArray(int size) {
            return new LoginResult[size];
        }
    };
}
