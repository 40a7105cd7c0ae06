/*
 * Builds the catalogue of collage frames from three parallel static arrays: frame image resources,
 * thumbnail resources and coordinate strings. getPhotos walks indexes 0 to 30 and copies entry i
 * of each array into a new Sticker_Photo, so the arrays must keep the same order and each must
 * hold at least 31 entries. A new list is built on every call.
 */
package com.lorvebex.cutecollageframes.NonActivityFiles;

import com.lorvebex.cutecollageframes.R;

import java.util.ArrayList;

public class Sticker_Parser {
    /**
     * Entry i here, in frameThumnailImageId and in FrameCordinates all describe the same frame.
     */
    static int[] frameImageId = {R.raw.frame1,R.raw.frame2,R.raw.frame3,R.raw.frame4,R.raw.frame5,R.raw.frame6,R.raw.frame7,
                                R.raw.frame8,R.raw.frame9,R.raw.frame10,R.raw.frame11,R.raw.frame12,R.raw.frame13,
                                R.raw.frame14,R.raw.frame15,R.raw.frame16,R.raw.frame17,R.raw.frame18,R.raw.frame19,
                                R.raw.frame20,R.raw.frame21,R.raw.frame22,R.raw.frame23,R.raw.frame24,R.raw.frame25,
                                R.raw.frame26,R.raw.frame27,R.raw.frame28,R.raw.frame29,R. raw.frame30,R. raw.frame31
    };
    static int[] frameThumnailImageId={R.raw.frame_1,R.raw.frame_2,R.raw.frame_3,R.raw.frame_4,R.raw.frame_5,R.raw.frame_6,R.raw.frame_7,R.raw.frame_8,
                                        R.raw.frame_9,R.raw.frame_10,R.raw.frame_11,R.raw.frame_12,R.raw.frame_13,R.raw.frame_14, R.raw.frame_15,R.raw.frame_16,
                                        R.raw.frame_17,R.raw.frame_18,R.raw.frame_19,R.raw.frame_20,R.raw.frame_21,R.raw.frame_22,R.raw.frame_23,R.raw.frame_24,
                                        R.raw.frame_25,R.raw.frame_26,R.raw.frame_27,R.raw.frame_28,R.raw.frame_29,R.raw.frame_30,R.raw.frame_31
    };
    /**
     * Each string holds comma-separated groups of four colon-separated integers. The number of
     * groups varies by frame, from one ("107:81:690:521") to three
     * ("23:34:394:560,411:32:767:289,416:311:771:562").
     */
    public static String[] FrameCordinates ={"107:81:690:521",
                                          "26:117:313:398,481:117:763:400",
                                          "96:80:365:375,406:86:679:374",
                                          "23:34:394:560,411:32:767:289,416:311:771:562",
                                          "67:24:290:185,19:322:260:510,421:18:763:515",
                                          "33:54:381:478,424:61:765:471",
                                          "62:114:357:408,459:111:753:407",
                                          "242:102:723:421",
                                          "20:121:390:580,406:123:781:580",
                                          "34:42:393:524,422:44:760:525",
                                          "327:74:772:485",
                                          "32:24:389:479,420:25:771:481",
                                          "17:15:442:503",
                                          "109:116:686:525",
                                          "217:90:594:458",
                                          "42:50:395:447,421:75:770:471",
                                          "351:89:734:461",
                                          "180:57:626:534",
                                          "189:46:780:534",
                                          "32:138:380:512,414:135:770:509",
                                          "152:23:568:555,587:16:784:279,589:293:781:555",
                                          "362:143:756:540",
                                          "94:76:385:489,425:74:703:489",
                                          "141:99:379:241,460:52:621:253,206:303:366:496",
                                          "44:63:248:336,351:67:546:338",
                                          "8:67:394:457,405:67:796:457",
                                          "372:58:706:450",
                                          "27:29:773:526",
                                          "166:0:782:519",
                                          "13:8:773:527",
                                          "104:94:695:542"
    };

    public ArrayList<Sticker_Photo> getPhotos() {
        ArrayList<Sticker_Photo> photos = new ArrayList<Sticker_Photo>();
        // The bound is fixed at 31, not taken from an array length: adding a frame needs this
        // number raised, and shortening any array makes the loop throw
        // ArrayIndexOutOfBoundsException.
        for(int i=0;i<31;i++){
            Sticker_Photo p = new Sticker_Photo();
            p.ImageId = frameImageId[i];
            p.ThumnailId = frameThumnailImageId[i];
            // The coordinate string is stored as is; nothing here splits it.
            p.Cordinates=FrameCordinates[i];

            photos.add(p);
        }
        return photos;
    }
}
