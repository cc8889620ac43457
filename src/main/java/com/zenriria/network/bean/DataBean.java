/*
 * Deserializes a nested JSON configuration into plain Java objects. Each field is bound to its
 * JSON key by Gson's @SerializedName, so a Java field can be renamed without changing which key
 * fills it. DataBean is the root: it holds a list of AdSpaceListDTO entries, a SourceKeyListDTO, a
 * RealSourceDTO and two strings. Each AdSpaceListDTO nests an integer-valued FirstPriorityDTO, the
 * string-valued FirstStageDTO and SecondStageDTO, and a list of ThirdStageDTO groups whose
 * InfosDTO entries carry sign, sort and sourceType. Apart from the accessors, the only logic is
 * presence counting in RealSourceDTO and SecondStageDTO, which reads whatever the parser or
 * setters last stored, so those fields must be filled before the counts are asked for.
 */
package com.zenriria.network.bean;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import java.util.List;

/**
 * Root of the payload. Any key missing from the JSON leaves its field null, so callers must
 * null-check the list and the nested objects before walking them.
 */
public class DataBean {

    /**
     * Holds one element per entry of the adSpaceList JSON array, in array order. It is null when
     * the key is missing and empty when the array is empty.
     */
    @SerializedName("adSpaceList")
    private List<AdSpaceListDTO> adSpaceList;
    /**
     * appStr and appName are stored exactly as received; nothing here trims or validates them.
     */
    @SerializedName("appStr")
    private String appStr;
    @SerializedName("appName")
    private String appName;
    /**
     * Holds a single key, source8, with no computed helpers. It is kept separate from
     * RealSourceDTO, which also has a source8 of its own.
     */
    @SerializedName("sourceKeyList")
    private SourceKeyListDTO sourceKeyList;
    /**
     * Only this object offers getSdkNum and isOnlyRead. It is null when the realSource key is
     * absent, so a null check must come before either call.
     */
    @SerializedName("realSource")
    private RealSourceDTO realSource;

    public List<AdSpaceListDTO> getAdSpaceList() {
        return adSpaceList;
    }

    public void setAdSpaceList(List<AdSpaceListDTO> adSpaceList) {
        this.adSpaceList = adSpaceList;
    }

    public String getAppStr() {
        return appStr;
    }

    public void setAppStr(String appStr) {
        this.appStr = appStr;
    }

    public SourceKeyListDTO getSourceKeyList() {
        return sourceKeyList;
    }

    public void setSourceKeyList(SourceKeyListDTO sourceKeyList) {
        this.sourceKeyList = sourceKeyList;
    }

    public RealSourceDTO getRealSource() {
        return realSource;
    }

    public void setRealSource(RealSourceDTO realSource) {
        this.realSource = realSource;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public static class SourceKeyListDTO {

        @SerializedName("source8")
        private String source8;

        public String getSource8() {
            return source8;
        }

        public void setSource8(String source8) {
            this.source8 = source8;
        }
    }

    /**
     * String values keyed source1, source2, source3, source5, source6, source8, source9 and
     * source10, with no source4 or source7. Presence is judged with TextUtils.isEmpty, so sending
     * "" is treated the same as omitting the key.
     */
    public static class RealSourceDTO {

        @SerializedName("source1")
        private String source1;
        @SerializedName("source3")
        private String source3;
        @SerializedName("source6")
        private String source6;
        @SerializedName("source8")
        private String source8;
        @SerializedName("source9")
        private String source9;


        @SerializedName("source2")
        private String source2;

        @SerializedName("source5")
        private String source5;

        @SerializedName("source10")
        private String source10;

        /**
         * Counts how many of source1, source3, source2, source6 and source9 are non-empty, so the
         * result ranges from 0 to 5. source5, source8 and source10 are stored but never counted.
         * Example: source1="a", source6="" and source9="b", with the rest missing, gives 2,
         * because the empty source6 is skipped.
         */
        public int getSdkNum() {
            int sdkNum = 0;
            // TextUtils.isEmpty is true for null and for a zero-length string. A string of spaces
            // therefore counts as present and is added to the total.
            if (!TextUtils.isEmpty(source1)) {
                sdkNum++;
            }
            if (!TextUtils.isEmpty(source3)) {
                sdkNum++;
            }
            if (!TextUtils.isEmpty(source2)) {
                sdkNum++;
            }
            if (!TextUtils.isEmpty(source6)) {
                sdkNum++;
            }
            if (!TextUtils.isEmpty(source9)) {
                sdkNum++;
            }
            return sdkNum;

        }

        /**
         * 是否只能阅读
         */
        public boolean isOnlyRead() {
            // Returns false as soon as any of the five fields counted by getSdkNum is non-empty.
            // The result is true only when getSdkNum() would return 0 and source10 holds text;
            // source5 and source8 play no part. Examples: only source10="x" gives true;
            // source10="x" plus source3="y" gives false; nothing set gives false.
            if (!TextUtils.isEmpty(source1)) {
                return false;
            }
            if (!TextUtils.isEmpty(source3)) {
                return false;
            }
            if (!TextUtils.isEmpty(source2)) {
                return false;
            }
            if (!TextUtils.isEmpty(source6)) {
                return false;
            }
            if (!TextUtils.isEmpty(source9)) {
                return false;
            }
            // Reached only when all five checked fields are empty, so at this point source10 alone
            // decides the result.
            return !TextUtils.isEmpty(source10);

        }

        public String getSource1() {
            return source1;
        }

        public void setSource1(String source1) {
            this.source1 = source1;
        }

        public String getSource3() {
            return source3;
        }

        public void setSource3(String source3) {
            this.source3 = source3;
        }

        public String getSource6() {
            return source6;
        }

        public void setSource6(String source6) {
            this.source6 = source6;
        }

        public String getSource8() {
            return source8;
        }

        public void setSource8(String source8) {
            this.source8 = source8;
        }

        public String getSource9() {
            return source9;
        }

        public void setSource9(String source9) {
            this.source9 = source9;
        }

        public String getSource2() {
            return source2;
        }

        public void setSource2(String source2) {
            this.source2 = source2;
        }

        public String getSource5() {
            return source5;
        }

        public void setSource5(String source5) {
            this.source5 = source5;
        }

        public String getSource10() {
            return source10;
        }

        public void setSource10(String source10) {
            this.source10 = source10;
        }

    }

    /**
     * One element of adSpaceList. Its strings and ints are copied straight from the JSON. The
     * three stage objects are independent: firstStage and secondStage map source keys to strings,
     * and thirdStage is an ordered list of groups.
     */
    public static class AdSpaceListDTO {

        @SerializedName("firstSS")
        private String firstSS;
        @SerializedName("advertStr")
        private String advertStr;
        @SerializedName("advertTitle")
        private String advertTitle;
        @SerializedName("firstPriority")
        private FirstPriorityDTO firstPriority;
        /**
         * Gson leaves a primitive int at 0 when its key is missing, so a 0 here cannot be told
         * apart from an explicit 0 in the payload. The same holds for permissionFlag.
         */
        @SerializedName("coefficients")
        private int coefficients;
        @SerializedName("showOrder")
        private String showOrder;
        @SerializedName("permissionFlag")
        private int permissionFlag;
        @SerializedName("adTypes")
        private String adTypes;
        @SerializedName("firstStage")
        private FirstStageDTO firstStage;
        @SerializedName("secondStage")
        private SecondStageDTO secondStage;
        @SerializedName("appStrategy")
        private String appStrategy;
        /**
         * Kept in JSON array order. It is null if the key is absent and empty for an empty array.
         */
        @SerializedName("thirdStage")
        private List<ThirdStageDTO> thirdStage;

        public String getFirstSS() {
            return firstSS;
        }

        public void setFirstSS(String firstSS) {
            this.firstSS = firstSS;
        }

        public String getAdvertStr() {
            return advertStr;
        }

        public void setAdvertStr(String advertStr) {
            this.advertStr = advertStr;
        }

        public String getAdvertTitle() {
            return advertTitle;
        }

        public void setAdvertTitle(String advertTitle) {
            this.advertTitle = advertTitle;
        }

        public FirstPriorityDTO getFirstPriority() {
            return firstPriority;
        }

        public void setFirstPriority(FirstPriorityDTO firstPriority) {
            this.firstPriority = firstPriority;
        }

        public int getCoefficients() {
            return coefficients;
        }

        public void setCoefficients(int coefficients) {
            this.coefficients = coefficients;
        }

        public String getShowOrder() {
            return showOrder;
        }

        public void setShowOrder(String showOrder) {
            this.showOrder = showOrder;
        }

        public int getPermissionFlag() {
            return permissionFlag;
        }

        public void setPermissionFlag(int permissionFlag) {
            this.permissionFlag = permissionFlag;
        }

        public String getAdTypes() {
            return adTypes;
        }

        public void setAdTypes(String adTypes) {
            this.adTypes = adTypes;
        }

        public FirstStageDTO getFirstStage() {
            return firstStage;
        }

        public void setFirstStage(FirstStageDTO firstStage) {
            this.firstStage = firstStage;
        }

        public SecondStageDTO getSecondStage() {
            return secondStage;
        }

        public void setSecondStage(SecondStageDTO secondStage) {
            this.secondStage = secondStage;
        }

        public String getAppStrategy() {
            return appStrategy;
        }

        public void setAppStrategy(String appStrategy) {
            this.appStrategy = appStrategy;
        }

        public List<ThirdStageDTO> getThirdStage() {
            return thirdStage;
        }

        public void setThirdStage(List<ThirdStageDTO> thirdStage) {
            this.thirdStage = thirdStage;
        }

        /**
         * Prints the fields in a different order from their declaration. FirstPriorityDTO,
         * FirstStageDTO, SecondStageDTO and ThirdStageDTO do not override toString. Those parts
         * therefore print as Object's default class name and hash, and thirdStage goes through
         * List.toString on those same default strings.
         */
        @Override
        public String toString() {
            return "AdSpaceListDTO{" +
                    "secondStage=" + secondStage +
                    ", firstSS='" + firstSS + '\'' +
                    ", advertStr='" + advertStr + '\'' +
                    ", thirdStage=" + thirdStage +
                    ", advertTitle='" + advertTitle + '\'' +
                    ", appStrategy='" + appStrategy + '\'' +
                    ", firstPriority=" + firstPriority +
                    ", coefficients=" + coefficients +
                    ", showOrder='" + showOrder + '\'' +
                    ", permissionFlag=" + permissionFlag +
                    ", adTypes='" + adTypes + '\'' +
                    ", firstStage=" + firstStage +
                    '}';
        }

        /**
         * Integer value per source key, from source1 to source10. Every field defaults to 0 when
         * absent. Gson fills fields by reflection, so source10 is populated from JSON even though
         * only source1 to source9 have accessors here.
         */
        public static class FirstPriorityDTO {

            @SerializedName("source1")
            private int source1;
            @SerializedName("source2")
            private int source2;
            @SerializedName("source3")
            private int source3;
            @SerializedName("source4")
            private int source4;
            @SerializedName("source5")
            private int source5;
            @SerializedName("source6")
            private int source6;
            @SerializedName("source7")
            private int source7;
            @SerializedName("source8")
            private int source8;
            @SerializedName("source9")
            private int source9;

            @SerializedName("source10")
            private int source10;

            public int getSource1() {
                return source1;
            }

            public void setSource1(int source1) {
                this.source1 = source1;
            }

            public int getSource2() {
                return source2;
            }

            public void setSource2(int source2) {
                this.source2 = source2;
            }

            public int getSource3() {
                return source3;
            }

            public void setSource3(int source3) {
                this.source3 = source3;
            }

            public int getSource4() {
                return source4;
            }

            public void setSource4(int source4) {
                this.source4 = source4;
            }

            public int getSource5() {
                return source5;
            }

            public void setSource5(int source5) {
                this.source5 = source5;
            }

            public int getSource6() {
                return source6;
            }

            public void setSource6(int source6) {
                this.source6 = source6;
            }

            public int getSource7() {
                return source7;
            }

            public void setSource7(int source7) {
                this.source7 = source7;
            }

            public int getSource8() {
                return source8;
            }

            public void setSource8(int source8) {
                this.source8 = source8;
            }

            public int getSource9() {
                return source9;
            }

            public void setSource9(int source9) {
                this.source9 = source9;
            }
        }

        /**
         * String value per source key, nine keys in all with no source4. There is no helper logic,
         * so deciding whether an entry is empty is left to callers.
         */
        public static class FirstStageDTO {

            @SerializedName("source1")
            private String source1;
            @SerializedName("source3")
            private String source3;
            @SerializedName("source6")
            private String source6;
            @SerializedName("source9")
            private String source9;
            @SerializedName("source2")
            private String source2;

            @SerializedName("source5")
            private String source5;

            @SerializedName("source7")
            private String source7;

            @SerializedName("source8")
            private String source8;
            @SerializedName("source10")
            private String source10;

            public String getSource10() {
                return source10;
            }

            public void setSource10(String source10) {
                this.source10 = source10;
            }

            public String getSource1() {
                return source1;
            }

            public void setSource1(String source1) {
                this.source1 = source1;
            }

            public String getSource3() {
                return source3;
            }

            public void setSource3(String source3) {
                this.source3 = source3;
            }

            public String getSource6() {
                return source6;
            }

            public void setSource6(String source6) {
                this.source6 = source6;
            }

            public String getSource9() {
                return source9;
            }

            public void setSource9(String source9) {
                this.source9 = source9;
            }

            public String getSource2() {
                return source2;
            }

            public void setSource2(String source2) {
                this.source2 = source2;
            }

            public String getSource5() {
                return source5;
            }

            public void setSource5(String source5) {
                this.source5 = source5;
            }

            public String getSource7() {
                return source7;
            }

            public void setSource7(String source7) {
                this.source7 = source7;
            }

            public String getSource8() {
                return source8;
            }

            public void setSource8(String source8) {
                this.source8 = source8;
            }
        }

        /**
         * Same keys as FirstStageDTO except source10. Only getSecondSize interprets the values;
         * everything else is plain storage.
         */
        public static class SecondStageDTO {

            @SerializedName("source1")
            private String source1;
            @SerializedName("source3")
            private String source3;
            @SerializedName("source6")
            private String source6;
            @SerializedName("source9")
            private String source9;
            @SerializedName("source2")
            private String source2;


            @SerializedName("source5")
            private String source5;
            @SerializedName("source7")
            private String source7;
            @SerializedName("source8")
            private String source8;

            /**
             * Counts only non-empty source1, source3, source6 and source9, giving 0 to 4. source2,
             * source5, source7 and source8 are ignored even when set. Example: source1="a",
             * source2="b" and source9="c" gives 2, because source2 is not among the checked keys.
             * As in RealSourceDTO, null and "" both count as absent.
             */
            public int getSecondSize() {
                int secondSize = 0;
                if (!TextUtils.isEmpty(source1)) {
                    secondSize++;
                }
                if (!TextUtils.isEmpty(source3)) {
                    secondSize++;
                }
                if (!TextUtils.isEmpty(source6)) {
                    secondSize++;
                }
                if (!TextUtils.isEmpty(source9)) {
                    secondSize++;
                }
                return secondSize;
            }

            public String getSource1() {
                return source1;
            }

            public void setSource1(String source1) {
                this.source1 = source1;
            }

            public String getSource3() {
                return source3;
            }

            public void setSource3(String source3) {
                this.source3 = source3;
            }

            public String getSource6() {
                return source6;
            }

            public void setSource6(String source6) {
                this.source6 = source6;
            }

            public String getSource9() {
                return source9;
            }

            public void setSource9(String source9) {
                this.source9 = source9;
            }

            public String getSource2() {
                return source2;
            }

            public void setSource2(String source2) {
                this.source2 = source2;
            }

            public String getSource5() {
                return source5;
            }

            public void setSource5(String source5) {
                this.source5 = source5;
            }

            public String getSource7() {
                return source7;
            }

            public void setSource7(String source7) {
                this.source7 = source7;
            }

            public String getSource8() {
                return source8;
            }

            public void setSource8(String source8) {
                this.source8 = source8;
            }
        }

        /**
         * One group in the thirdStage list: an integer expect and its own list of InfosDTO
         * entries. Nothing here ties expect to the size of infos or checks it against that size.
         */
        public static class ThirdStageDTO {

            /**
             * Defaults to 0 when the key is absent, like every primitive field in this file.
             */
            @SerializedName("expect")
            private int expect;
            /**
             * Kept in JSON array order; it is null when the key is missing.
             */
            @SerializedName("infos")
            private List<InfosDTO> infos;

            public int getExpect() {
                return expect;
            }

            public void setExpect(int expect) {
                this.expect = expect;
            }

            public List<InfosDTO> getInfos() {
                return infos;
            }

            public void setInfos(List<InfosDTO> infos) {
                this.infos = infos;
            }

            /**
             * One entry within a group. sort is an int that defaults to 0, and nothing here orders
             * infos by it, so the list stays in JSON order unless a caller sorts it.
             */
            public static class InfosDTO {

                @SerializedName("sign")
                private String sign;
                @SerializedName("sort")
                private int sort;
                @SerializedName("sourceType")
                private String sourceType;

                public String getSign() {
                    return sign;
                }

                public void setSign(String sign) {
                    this.sign = sign;
                }

                public int getSort() {
                    return sort;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }

                public String getSourceType() {
                    return sourceType;
                }

                public void setSourceType(String sourceType) {
                    this.sourceType = sourceType;
                }

                /**
                 * Prints sourceType first, then sign and sort. It is the only nested DTO with its
                 * own toString, so printing an infos list through List.toString shows readable
                 * entries.
                 */
                @Override
                public String toString() {
                    return "InfosDTO{" +
                            "sourceType='" + sourceType + '\'' +
                            ", sign='" + sign + '\'' +
                            ", sort=" + sort +
                            '}';
                }
            }
        }
    }
}
