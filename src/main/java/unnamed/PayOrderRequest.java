package unnamed;

import com.wellatro.news.data.payfm.OrderResult;

/**
 * Copies success, code, message and extra from the given event. choiceIds, timestamp and payType keep
 * their defaults here.
 */
public class PayOrderRequest extends PayResultEvent {

    public OrderResult orderResult;
    public long[] choiceIds;
    public long timestamp;
    public int payType;


    public PayOrderRequest(PayResultEvent result,OrderResult orderResult){
        super(result.success, result.code, result.message, result.extra);
        this.orderResult = orderResult;
    }
}
