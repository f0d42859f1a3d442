/*
 * Turns Android data binding lookups into concrete binding objects for this app's layouts.
 * getLayoutId maps a layout tag string such as "layout/activity_address_0" to its R.layout id.
 * getDataBinder maps that id, plus an inflated root view, to the matching binding class by calling
 * that class's static bind method. convertBrIdToString maps a numeric bindable-property id to its
 * name through a fixed table. The lookups share no mutable instance state, only the static
 * constant and the nested name table, and each returns 0 or null when an input is not recognised.
 */
package android.databinding;

/**
 * Holds no instance fields, so every instance answers each lookup the same way and any number can
 * be created through the public constructor; the class is package-private, so only code in
 * android.databinding can reach it.
 */
class DataBinderMapper {
    /**
     * Minimum SDK level, 15, kept as a compile-time constant; being static and package-private,
     * other classes in android.databinding can read it without an instance.
     */
    final static int TARGET_MIN_SDK = 15;
    /**
     * Takes no arguments and sets nothing, so each lookup depends only on its parameters and the
     * static data.
     */
    public DataBinderMapper() {
    }
    /**
     * Returns the binding for a single-root layout: layoutId selects the binding class, and that
     * class's static bind(view, bindingComponent) attaches to the already-inflated view, which
     * should be the root inflated from that same layout. For example, R.layout.item_report selects
     * its case and returns ItemReportBinding.bind(view, bindingComponent). Ids with no case,
     * including the 0 that getLayoutId returns for unknown tags, fall through to null.
     */
    public android.databinding.ViewDataBinding getDataBinder(
            android.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
        // A switch on layout ids compiles only because each R.layout value is a compile-time
        // constant; every case returns directly, so no case can fall into the next.
        switch(layoutId) {
                // A layout listed in getLayoutId but missing from this switch would resolve from
                // its tag and then bind to null, so the two lists have to be kept in step when
                // layouts are added or renamed.
                case com.torrato.mamisdiary.R.layout.activity_address:
                    return com.torrato.mamisdiary.databinding.ActivityAddressBinding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.activity_choosephotob:
                    return com.torrato.mamisdiary.databinding.ActivityChoosephotobBinding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.activity_circle:
                    return com.torrato.mamisdiary.databinding.ActivityCircleBinding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.activity_circleaddnew:
                    return com.torrato.mamisdiary.databinding.ActivityCircleaddnewBinding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.activity_circledetail:
                    return com.torrato.mamisdiary.databinding.ActivityCircledetailBinding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.activity_comment:
                    return com.torrato.mamisdiary.databinding.ActivityCommentBinding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.activity_diary:
                    return com.torrato.mamisdiary.databinding.ActivityDiaryBinding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.activity_diaryaddnew:
                    return com.torrato.mamisdiary.databinding.ActivityDiaryaddnewBinding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.activity_diarydetail:
                    return com.torrato.mamisdiary.databinding.ActivityDiarydetailBinding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.activity_diarylist:
                    return com.torrato.mamisdiary.databinding.ActivityDiarylistBinding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.activity_editaddress:
                    return com.torrato.mamisdiary.databinding.ActivityEditaddressBinding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.activity_memberhome:
                    return com.torrato.mamisdiary.databinding.ActivityMemberhomeBinding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.activity_mycircle:
                    return com.torrato.mamisdiary.databinding.ActivityMycircleBinding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.activity_mydiary:
                    return com.torrato.mamisdiary.databinding.ActivityMydiaryBinding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.activity_myfav:
                    return com.torrato.mamisdiary.databinding.ActivityMyfavBinding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.activity_report:
                    return com.torrato.mamisdiary.databinding.ActivityReportBinding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.activity_singlechoosephotob:
                    return com.torrato.mamisdiary.databinding.ActivitySinglechoosephotobBinding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.activity_takevide:
                    return com.torrato.mamisdiary.databinding.ActivityTakevideBinding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.activity_write:
                    return com.torrato.mamisdiary.databinding.ActivityWriteBinding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.dialog_baby:
                    return com.torrato.mamisdiary.databinding.DialogBabyBinding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.dialog_base:
                    return com.torrato.mamisdiary.databinding.DialogBaseBinding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.dialog_edit:
                    return com.torrato.mamisdiary.databinding.DialogEditBinding.bind(view, bindingComponent);
                // dialog_edit2 is a separate layout from dialog_edit just above, with its own
                // DialogEdit2Binding; the two ids are distinct cases, not aliases.
                case com.torrato.mamisdiary.R.layout.dialog_edit2:
                    return com.torrato.mamisdiary.databinding.DialogEdit2Binding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.dialog_progress:
                    return com.torrato.mamisdiary.databinding.DialogProgressBinding.bind(view, bindingComponent);
                // The case uses each id exactly as spelled, so found_fragment puts fragment last
                // while fragment_circle and fragment_diary below put it first.
                case com.torrato.mamisdiary.R.layout.found_fragment:
                    return com.torrato.mamisdiary.databinding.FoundFragmentBinding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.fragment_circle:
                    return com.torrato.mamisdiary.databinding.FragmentCircleBinding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.fragment_circletongling:
                    return com.torrato.mamisdiary.databinding.FragmentCircletonglingBinding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.fragment_diary:
                    return com.torrato.mamisdiary.databinding.FragmentDiaryBinding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.item_address:
                    return com.torrato.mamisdiary.databinding.ItemAddressBinding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.item_cimg:
                    return com.torrato.mamisdiary.databinding.ItemCimgBinding.bind(view, bindingComponent);
                // item_circle_diquhead, with an underscore, and item_circlediqu further down are
                // different layouts bound by different classes, so each id's exact spelling
                // matters when editing cases.
                case com.torrato.mamisdiary.R.layout.item_circle_diquhead:
                    return com.torrato.mamisdiary.databinding.ItemCircleDiquheadBinding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.item_circleadd:
                    return com.torrato.mamisdiary.databinding.ItemCircleaddBinding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.item_circlecomment:
                    return com.torrato.mamisdiary.databinding.ItemCirclecommentBinding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.item_circlecommenthead:
                    return com.torrato.mamisdiary.databinding.ItemCirclecommentheadBinding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.item_circlecommenttwo:
                    return com.torrato.mamisdiary.databinding.ItemCirclecommenttwoBinding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.item_circlediqu:
                    return com.torrato.mamisdiary.databinding.ItemCirclediquBinding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.item_circlediquhome:
                    return com.torrato.mamisdiary.databinding.ItemCirclediquhomeBinding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.item_circlehead:
                    return com.torrato.mamisdiary.databinding.ItemCircleheadBinding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.item_commenttwp:
                    return com.torrato.mamisdiary.databinding.ItemCommenttwpBinding.bind(view, bindingComponent);
                // item_dialog_baby and item_dialog_base are distinct from dialog_baby and
                // dialog_base above; each of the four names maps to its own binding class.
                case com.torrato.mamisdiary.R.layout.item_dialog_baby:
                    return com.torrato.mamisdiary.databinding.ItemDialogBabyBinding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.item_dialog_base:
                    return com.torrato.mamisdiary.databinding.ItemDialogBaseBinding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.item_diary_head:
                    return com.torrato.mamisdiary.databinding.ItemDiaryHeadBinding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.item_diaryimg:
                    return com.torrato.mamisdiary.databinding.ItemDiaryimgBinding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.item_dir:
                    return com.torrato.mamisdiary.databinding.ItemDirBinding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.item_favcirclediqu:
                    return com.torrato.mamisdiary.databinding.ItemFavcirclediquBinding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.item_homebaby:
                    return com.torrato.mamisdiary.databinding.ItemHomebabyBinding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.item_memberhomehead:
                    return com.torrato.mamisdiary.databinding.ItemMemberhomeheadBinding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.item_memberhomeitem:
                    return com.torrato.mamisdiary.databinding.ItemMemberhomeitemBinding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.item_report:
                    return com.torrato.mamisdiary.databinding.ItemReportBinding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.item_simg:
                    return com.torrato.mamisdiary.databinding.ItemSimgBinding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.item_timg:
                    return com.torrato.mamisdiary.databinding.ItemTimgBinding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.item_tonglin:
                    return com.torrato.mamisdiary.databinding.ItemTonglinBinding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.item_weather:
                    return com.torrato.mamisdiary.databinding.ItemWeatherBinding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.photo_head:
                    return com.torrato.mamisdiary.databinding.PhotoHeadBinding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.photo_item:
                    return com.torrato.mamisdiary.databinding.PhotoItemBinding.bind(view, bindingComponent);
                case com.torrato.mamisdiary.R.layout.time_trackphoto:
                    return com.torrato.mamisdiary.databinding.TimeTrackphotoBinding.bind(view, bindingComponent);
                // time_trackphotolayout is a separate id from time_trackphoto just above, each
                // with its own binding class.
                case com.torrato.mamisdiary.R.layout.time_trackphotolayout:
                    return com.torrato.mamisdiary.databinding.TimeTrackphotolayoutBinding.bind(view, bindingComponent);
        }
        // Reached for any id without a case, so the caller gets null instead of an exception;
        // using the result without a null check throws a NullPointerException.
        return null;
    }
    /**
     * Overload for a layout bound from several root views; its body does no lookup and returns
     * null for every component, array and layout id, so a multi-view bind routed through this
     * mapper yields no binding.
     */
    android.databinding.ViewDataBinding getDataBinder(
            android.databinding.DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
        return null;
    }
    /**
     * Resolves a view tag to a layout id by switching on tag.hashCode() and then comparing the
     * full text, so a lookup costs one hash and at most one equals call. Only the exact form
     * "layout/<name>_0" for a listed layout is recognised: "layout/item_report_0" returns
     * R.layout.item_report, while "layout/item_report_1" or "item_report_0" end at the final
     * return 0.
     */
    int getLayoutId(String tag) {
        // A null tag returns 0 here, before hashCode is called on it, which would otherwise throw
        // a NullPointerException.
        if (tag == null) {
            return 0;
        }
        // Match on the hash first, then confirm the exact tag text.
        final int code = tag.hashCode();
        // Case labels are the hash values of the tag strings checked inside each case; if a tag's
        // text changes, its label has to change with it, or that tag will never reach its equals
        // check.
        switch(code) {
            // Each case follows one pattern: confirm the exact string, return its layout id,
            // otherwise break out of the switch; here "layout/activity_address_0" returns
            // R.layout.activity_address.
            case -2048236422: {
                // Different strings can share a hash code, so this equals check keeps another tag
                // with the same hash from being taken for this layout.
                if(tag.equals("layout/activity_address_0")) {
                    return com.torrato.mamisdiary.R.layout.activity_address;
                }
                // A hash match whose text differs leaves the switch here and reaches return 0, the
                // same result as an unknown hash; no other case is tried.
                break;
            }
            case -1987367355: {
                if(tag.equals("layout/time_trackphoto_0")) {
                    return com.torrato.mamisdiary.R.layout.time_trackphoto;
                }
                break;
            }
            case -1956890671: {
                if(tag.equals("layout/item_memberhomehead_0")) {
                    return com.torrato.mamisdiary.R.layout.item_memberhomehead;
                }
                break;
            }
            case -1948839582: {
                if(tag.equals("layout/item_circle_diquhead_0")) {
                    return com.torrato.mamisdiary.R.layout.item_circle_diquhead;
                }
                break;
            }
            case -1914280892: {
                if(tag.equals("layout/item_memberhomeitem_0")) {
                    return com.torrato.mamisdiary.R.layout.item_memberhomeitem;
                }
                break;
            }
            case -1893505865: {
                if(tag.equals("layout/item_dialog_baby_0")) {
                    return com.torrato.mamisdiary.R.layout.item_dialog_baby;
                }
                break;
            }
            case -1893018638: {
                if(tag.equals("layout/item_dialog_base_0")) {
                    return com.torrato.mamisdiary.R.layout.item_dialog_base;
                }
                break;
            }
            case -1876085657: {
                if(tag.equals("layout/item_tonglin_0")) {
                    return com.torrato.mamisdiary.R.layout.item_tonglin;
                }
                break;
            }
            // "layout/dialog_edit2_0" returns R.layout.dialog_edit2 and never
            // R.layout.dialog_edit; the two tags have separate cases and separate full-text
            // checks.
            case -1858498905: {
                if(tag.equals("layout/dialog_edit2_0")) {
                    return com.torrato.mamisdiary.R.layout.dialog_edit2;
                }
                break;
            }
            case -1850008857: {
                if(tag.equals("layout/activity_diarylist_0")) {
                    return com.torrato.mamisdiary.R.layout.activity_diarylist;
                }
                break;
            }
            case -1767513224: {
                if(tag.equals("layout/item_cimg_0")) {
                    return com.torrato.mamisdiary.R.layout.item_cimg;
                }
                break;
            }
            case -1737240143: {
                if(tag.equals("layout/item_circlediqu_0")) {
                    return com.torrato.mamisdiary.R.layout.item_circlediqu;
                }
                break;
            }
            case -1626910616: {
                if(tag.equals("layout/item_circlehead_0")) {
                    return com.torrato.mamisdiary.R.layout.item_circlehead;
                }
                break;
            }
            case -1535992322: {
                if(tag.equals("layout/item_weather_0")) {
                    return com.torrato.mamisdiary.R.layout.item_weather;
                }
                break;
            }
            case -1514027272: {
                if(tag.equals("layout/activity_mycircle_0")) {
                    return com.torrato.mamisdiary.R.layout.activity_mycircle;
                }
                break;
            }
            case -1309446808: {
                if(tag.equals("layout/item_simg_0")) {
                    return com.torrato.mamisdiary.R.layout.item_simg;
                }
                break;
            }
            case -1280817657: {
                if(tag.equals("layout/item_timg_0")) {
                    return com.torrato.mamisdiary.R.layout.item_timg;
                }
                break;
            }
            case -1214059664: {
                if(tag.equals("layout/activity_report_0")) {
                    return com.torrato.mamisdiary.R.layout.activity_report;
                }
                break;
            }
            case -1169633533: {
                if(tag.equals("layout/photo_head_0")) {
                    return com.torrato.mamisdiary.R.layout.photo_head;
                }
                break;
            }
            case -1127023754: {
                if(tag.equals("layout/photo_item_0")) {
                    return com.torrato.mamisdiary.R.layout.photo_item;
                }
                break;
            }
            case -1054442928: {
                if(tag.equals("layout/dialog_progress_0")) {
                    return com.torrato.mamisdiary.R.layout.dialog_progress;
                }
                break;
            }
            case -991425840: {
                if(tag.equals("layout/item_circlediquhome_0")) {
                    return com.torrato.mamisdiary.R.layout.item_circlediquhome;
                }
                break;
            }
            case -982009643: {
                if(tag.equals("layout/fragment_circletongling_0")) {
                    return com.torrato.mamisdiary.R.layout.fragment_circletongling;
                }
                break;
            }
            case -856973160: {
                if(tag.equals("layout/item_diaryimg_0")) {
                    return com.torrato.mamisdiary.R.layout.item_diaryimg;
                }
                break;
            }
            case -856912532: {
                if(tag.equals("layout/item_report_0")) {
                    return com.torrato.mamisdiary.R.layout.item_report;
                }
                break;
            }
            case -843492971: {
                if(tag.equals("layout/item_circlecommenttwo_0")) {
                    return com.torrato.mamisdiary.R.layout.item_circlecommenttwo;
                }
                break;
            }
            case -783497233: {
                if(tag.equals("layout/time_trackphotolayout_0")) {
                    return com.torrato.mamisdiary.R.layout.time_trackphotolayout;
                }
                break;
            }
            case -739062279: {
                if(tag.equals("layout/item_circlecommenthead_0")) {
                    return com.torrato.mamisdiary.R.layout.item_circlecommenthead;
                }
                break;
            }
            case -609848981: {
                if(tag.equals("layout/activity_circleaddnew_0")) {
                    return com.torrato.mamisdiary.R.layout.activity_circleaddnew;
                }
                break;
            }
            case -538034889: {
                if(tag.equals("layout/activity_takevide_0")) {
                    return com.torrato.mamisdiary.R.layout.activity_takevide;
                }
                break;
            }
            case -463716875: {
                if(tag.equals("layout/activity_memberhome_0")) {
                    return com.torrato.mamisdiary.R.layout.activity_memberhome;
                }
                break;
            }
            case -284955299: {
                if(tag.equals("layout/activity_mydiary_0")) {
                    return com.torrato.mamisdiary.R.layout.activity_mydiary;
                }
                break;
            }
            case -122828763: {
                if(tag.equals("layout/activity_comment_0")) {
                    return com.torrato.mamisdiary.R.layout.activity_comment;
                }
                break;
            }
            case -43238438: {
                if(tag.equals("layout/activity_diarydetail_0")) {
                    return com.torrato.mamisdiary.R.layout.activity_diarydetail;
                }
                break;
            }
            // dialog_baby here and dialog_base in the next case are separate layouts; each case's
            // equals check stops one tag from returning the other's id.
            case -10264647: {
                if(tag.equals("layout/dialog_baby_0")) {
                    return com.torrato.mamisdiary.R.layout.dialog_baby;
                }
                break;
            }
            case -9777420: {
                if(tag.equals("layout/dialog_base_0")) {
                    return com.torrato.mamisdiary.R.layout.dialog_base;
                }
                break;
            }
            // Labels run in ascending order from negative to positive, but a switch picks its case
            // by value, so the order only helps reading. Java rejects duplicate case labels, so
            // two tags with the same hash would have to share one case holding two equals checks.
            case 14294155: {
                if(tag.equals("layout/activity_singlechoosephotob_0")) {
                    return com.torrato.mamisdiary.R.layout.activity_singlechoosephotob;
                }
                break;
            }
            case 78597101: {
                if(tag.equals("layout/dialog_edit_0")) {
                    return com.torrato.mamisdiary.R.layout.dialog_edit;
                }
                break;
            }
            case 137653273: {
                if(tag.equals("layout/item_circlecomment_0")) {
                    return com.torrato.mamisdiary.R.layout.item_circlecomment;
                }
                break;
            }
            case 259229163: {
                if(tag.equals("layout/fragment_circle_0")) {
                    return com.torrato.mamisdiary.R.layout.fragment_circle;
                }
                break;
            }
            case 326435850: {
                if(tag.equals("layout/fragment_diary_0")) {
                    return com.torrato.mamisdiary.R.layout.fragment_diary;
                }
                break;
            }
            case 417018659: {
                if(tag.equals("layout/found_fragment_0")) {
                    return com.torrato.mamisdiary.R.layout.found_fragment;
                }
                break;
            }
            case 433390078: {
                if(tag.equals("layout/item_address_0")) {
                    return com.torrato.mamisdiary.R.layout.item_address;
                }
                break;
            }
            case 517220461: {
                if(tag.equals("layout/item_homebaby_0")) {
                    return com.torrato.mamisdiary.R.layout.item_homebaby;
                }
                break;
            }
            case 652531604: {
                if(tag.equals("layout/item_diary_head_0")) {
                    return com.torrato.mamisdiary.R.layout.item_diary_head;
                }
                break;
            }
            case 917647152: {
                if(tag.equals("layout/activity_editaddress_0")) {
                    return com.torrato.mamisdiary.R.layout.activity_editaddress;
                }
                break;
            }
            case 935408885: {
                if(tag.equals("layout/activity_myfav_0")) {
                    return com.torrato.mamisdiary.R.layout.activity_myfav;
                }
                break;
            }
            case 1005072838: {
                if(tag.equals("layout/item_commenttwp_0")) {
                    return com.torrato.mamisdiary.R.layout.item_commenttwp;
                }
                break;
            }
            case 1023427301: {
                if(tag.equals("layout/activity_write_0")) {
                    return com.torrato.mamisdiary.R.layout.activity_write;
                }
                break;
            }
            case 1075635657: {
                if(tag.equals("layout/activity_diary_0")) {
                    return com.torrato.mamisdiary.R.layout.activity_diary;
                }
                break;
            }
            case 1187953243: {
                if(tag.equals("layout/item_circleadd_0")) {
                    return com.torrato.mamisdiary.R.layout.item_circleadd;
                }
                break;
            }
            case 1190837463: {
                if(tag.equals("layout/item_dir_0")) {
                    return com.torrato.mamisdiary.R.layout.item_dir;
                }
                break;
            }
            case 1657287645: {
                if(tag.equals("layout/activity_circledetail_0")) {
                    return com.torrato.mamisdiary.R.layout.activity_circledetail;
                }
                break;
            }
            case 1984592232: {
                if(tag.equals("layout/activity_diaryaddnew_0")) {
                    return com.torrato.mamisdiary.R.layout.activity_diaryaddnew;
                }
                break;
            }
            case 2009586700: {
                if(tag.equals("layout/activity_circle_0")) {
                    return com.torrato.mamisdiary.R.layout.activity_circle;
                }
                break;
            }
            case 2075236995: {
                if(tag.equals("layout/activity_choosephotob_0")) {
                    return com.torrato.mamisdiary.R.layout.activity_choosephotob;
                }
                break;
            }
            // Final case; a tag whose hash matches none of the labels skips every case and goes
            // straight to return 0.
            case 2079973086: {
                if(tag.equals("layout/item_favcirclediqu_0")) {
                    return com.torrato.mamisdiary.R.layout.item_favcirclediqu;
                }
                break;
            }
        }
        // 0 is the one not-found value, shared by null tags, unknown hashes and hash matches with
        // different text; passed to getDataBinder it selects no case and yields null.
        return 0;
    }
    /**
     * Maps a bindable property id to its name by indexing the lookup table directly, so the id is
     * the array position: 0 gives "_all", 1 gives "OnClickListener", and 23, the last index, gives
     * "writeShow".
     */
    String convertBrIdToString(int id) {
        // Ids below 0 or at or past the table length return null instead of throwing
        // ArrayIndexOutOfBoundsException; with 24 names, both -1 and 24 return null.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        // Entries differ by case, so "OnClickListener" at index 1 and "onClickListener" at index
        // 16 are different ids that return different strings.
        return InnerBrLookup.sKeys[id];
    }
    /**
     * Nested holder for the name table; the JVM initialises a static nested class on its first
     * use, so the array is built only when convertBrIdToString first reads it.
     */
    private static class InnerBrLookup {
        /**
         * Each name's position is its property id, and no numbers are stored alongside, so
         * inserting or removing a name shifts the id of every later entry.
         */
        static String[] sKeys = new String[]{
            "_all"
            ,"OnClickListener"
            ,"address"
            ,"baby"
            ,"bannerShow"
            ,"comment"
            ,"info"
            ,"isadd"
            ,"isfocus"
            ,"islist"
            ,"isme"
            ,"isnull"
            ,"isplaceholder"
            ,"me"
            ,"member"
            ,"message"
            ,"onClickListener"
            ,"select"
            ,"surl"
            ,"title"
            ,"trace"
            ,"weather"
            ,"weatherShow"
            ,"writeShow"};
    }
}
