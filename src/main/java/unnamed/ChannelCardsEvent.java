/*
 * Event carrying a list of cards plus an optional Channel; setChannel returns the event for
 * chaining, and getChannel gives null until setChannel is called.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;

import java.util.List;

public class ChannelCardsEvent implements IBaseEvent {
    public List<Card> cards;
    public Channel channel;

    public ChannelCardsEvent(List<Card> cards){
        this.cards = cards;

    }

    public ChannelCardsEvent setChannel(Channel channel){
        this.channel = channel;
        return this;
    }

    public Channel getChannel(){
        return channel;
    }
}
