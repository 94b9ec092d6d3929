package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Data for the server's anti-spam check of an account event (login, invitation, payout).
 * Fields are numbered in the order they are declared; fields at their default are not written.
 */
public final class OnlineAntiSpamReport extends MessageNano {
    public static volatile OnlineAntiSpamReport[] _emptyArray;
    public String eventId;
    public String invitationUserId;
    public String ipAddress;
    public String loginType;
    public String phoneNumber;
    public String token;
    public String wxId;
    public double amount;
    public String docId;
    public String deviceId;
    public String remark;
    public String userName;
    public double score;
    public String accountName;
    public String userId;

    public static OnlineAntiSpamReport[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new OnlineAntiSpamReport[0];
                }
            }
        }
        return _emptyArray;
    }

    public OnlineAntiSpamReport() {
        clear();
    }

    public OnlineAntiSpamReport clear() {
        eventId = "";
        invitationUserId = "";
        ipAddress = "";
        loginType = "";
        phoneNumber = "";
        token = "";
        wxId = "";
        amount = 0.0;
        docId = "";
        deviceId = "";
        remark = "";
        userName = "";
        score = 0.0;
        accountName = "";
        userId = "";
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.eventId != null && !this.eventId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.eventId);
        }
        if (this.invitationUserId != null && !this.invitationUserId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.invitationUserId);
        }
        if (this.ipAddress != null && !this.ipAddress.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.ipAddress);
        }
        if (this.loginType != null && !this.loginType.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.loginType);
        }
        if (this.phoneNumber != null && !this.phoneNumber.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.phoneNumber);
        }
        if (this.token != null && !this.token.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.token);
        }
        if (this.wxId != null && !this.wxId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.wxId);
        }
        if (Double.doubleToLongBits(this.amount) != Double.doubleToLongBits(0.0)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(8, this.amount);
        }
        if (this.docId != null && !this.docId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.docId);
        }
        if (this.deviceId != null && !this.deviceId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(10, this.deviceId);
        }
        if (this.remark != null && !this.remark.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(11, this.remark);
        }
        if (this.userName != null && !this.userName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(12, this.userName);
        }
        if (this.accountName != null && !this.accountName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(14, this.accountName);
        }
        if (this.userId != null && !this.userId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(15, this.userId);
        }
        if (Double.doubleToLongBits(this.score) != Double.doubleToLongBits(0.0)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(13, this.score);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.eventId != null && !this.eventId.equals("")) {
            output.writeString(1, this.eventId);
        }
        if (this.invitationUserId != null && !this.invitationUserId.equals("")) {
            output.writeString(2, this.invitationUserId);
        }
        if (this.ipAddress != null && !this.ipAddress.equals("")) {
            output.writeString(3, this.ipAddress);
        }
        if (this.loginType != null && !this.loginType.equals("")) {
            output.writeString(4, this.loginType);
        }
        if (this.phoneNumber != null && !this.phoneNumber.equals("")) {
            output.writeString(5, this.phoneNumber);
        }
        if (this.token != null && !this.token.equals("")) {
            output.writeString(6, this.token);
        }
        if (this.wxId != null && !this.wxId.equals("")) {
            output.writeString(7, this.wxId);
        }
        if (Double.doubleToLongBits(this.amount) != Double.doubleToLongBits(0.0)) {
            output.writeDouble(8, this.amount);
        }
        if (this.docId != null && !this.docId.equals("")) {
            output.writeString(9, this.docId);
        }
        if (this.deviceId != null && !this.deviceId.equals("")) {
            output.writeString(10, this.deviceId);
        }
        if (this.remark != null && !this.remark.equals("")) {
            output.writeString(11, this.remark);
        }
        if (this.userName != null && !this.userName.equals("")) {
            output.writeString(12, this.userName);
        }
        if (this.accountName != null && !this.accountName.equals("")) {
            output.writeString(14, this.accountName);
        }
        if (this.userId != null && !this.userId.equals("")) {
            output.writeString(15, this.userId);
        }
        if (Double.doubleToLongBits(this.score) != Double.doubleToLongBits(0.0)) {
            output.writeDouble(13, this.score);
        }
        super.writeTo(output);
    }

    @Override
    public OnlineAntiSpamReport mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.eventId = input.readString();
                    break;
                case 18:
                    this.invitationUserId = input.readString();
                    break;
                case 26:
                    this.ipAddress = input.readString();
                    break;
                case 34:
                    this.loginType = input.readString();
                    break;
                case 42:
                    this.phoneNumber = input.readString();
                    break;
                case 50:
                    this.token = input.readString();
                    break;
                case 58:
                    this.wxId = input.readString();
                    break;
                case 65:
                    this.amount = input.readDouble();
                    break;
                case 74:
                    this.docId = input.readString();
                    break;
                case 82:
                    this.deviceId = input.readString();
                    break;
                case 90:
                    this.remark = input.readString();
                    break;
                case 98:
                    this.userName = input.readString();
                    break;
                case 114:
                    this.accountName = input.readString();
                    break;
                case 122:
                    this.userId = input.readString();
                    break;
                case 105:
                    this.score = input.readDouble();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static OnlineAntiSpamReport parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new OnlineAntiSpamReport(), data);
    }

    public static OnlineAntiSpamReport parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new OnlineAntiSpamReport().mergeFrom(input);
    }
}
