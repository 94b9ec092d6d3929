/*
 * Presents news-list cards and reports a tap on the 全部 filter as action event 17 with page 3, the
 * card's id and card type, and source 1, sent right away.
 */
package unnamed

class CardFilterHandler<Card : com.wellatro.news.data.card.Card> : NewsListCardPresenter<Card>() {

    override fun setDelegate(delegate: AdvertisementCardDelegate) {
        super.setDelegate(delegate)
    }

    /**
     * 上报选择【全部】按钮
     */
    fun reportAllFilter(card: Card?) {
        ActionLogger.ActionEventBuilder(17).also {
            val report = ActionLogger.ActionReportBuilder()
            report.setPage(3)
            report.setElementName("全部")
            it.setReport(report.build())
            val entity = ActionLogger.EntityBuilder()
            // A null card still sends the event, with a null id and card type.
            entity.setDocId(card?.id)
            entity.setCardType(card?.cType)
            it.setEntity(entity.build())
            it.setSource(1)
            it.send()
        }
    }

    companion object {

    }
}
