/*
 * Holds one country's row in a medal ranking, with its rank, flag, name and gold, silver, bronze
 * and total counts, parsed from JSON by fromJson.
 */
package unnamed;

import org.json.JSONObject;

public class MedalRankItem {
    public int rank; // 排名
    public String countryFlag;
    public String countryName;
    public int goldCount;
    public int silverCount;
    public int bronzeCount;
    public int sumCount;

    public MedalRankItem(int rank, String countryFlag, String countryName, int goldCount, int silverCount, int bronzeCount, int sumCount, String outter) {
        this.rank = rank;
        this.countryFlag = countryFlag;
        this.countryName = countryName;
        this.goldCount = goldCount;
        this.silverCount = silverCount;
        this.bronzeCount = bronzeCount;
        this.sumCount = sumCount;
    }

    /**
     * Returns null for a null object. Missing keys become 0 for the counts and rank and "" for
     * strings, because optInt and optString default to those values.
     */
    public static MedalRankItem fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        // The total comes from medal_sum_count as given; it is not computed from the three medal
        // counts.
        return new MedalRankItem(jsonObject.optInt("rank"), jsonObject.optString("country_flag"),
                jsonObject.optString("country_name"), jsonObject.optInt("medal_gold_count"),
                jsonObject.optInt("medal_silver_count"), jsonObject.optInt("medal_bronze_count"),
                jsonObject.optInt("medal_sum_count"), jsonObject.optString("docid"));
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryFlag() {
        return countryFlag;
    }

    public int getGoldCount() {
        return goldCount;
    }

    public int getRank() {
        return rank;
    }

    public int getSilverCount() {
        return silverCount;
    }

    public int getSumCount() {
        return sumCount;
    }

    public int getBronzeCount() {
        return bronzeCount;
    }
}
