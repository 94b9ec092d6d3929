/*
 * Card subclass that carries one extra field, a preset id string.
 */
package com.wellatro.news.ui.newsmain.data;

import com.wellatro.news.data.card.Card;

public class RelatedNewsReturnToHomeFakeCard extends Card {
    public static final long serialVersionUID = 6437512728865336626L;

    public String presetId;
}
