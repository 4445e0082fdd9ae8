/*
 * Builds one editable contact row, a type spinner plus a text field, for a phone number, e-mail
 * address or IM account, and appends it to a caller-supplied container; it also holds static
 * lookup data for the edit screen. Each option array feeds both the spinner adapter and the
 * selection listener, so a spinner position maps straight back to a label in the same array. Two
 * static blocks fill an area-code-to-region map and a set of service and short numbers once, when
 * the class is initialized. getInstance hands out a single lazily created instance, and
 * createItemView does the actual work, taking a type of 1, 2 or 3 to choose which option array,
 * keyboard input type and hint to use.
 */
package com.baidu.caimishu.ui;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.baidu.caimishu.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 渲染编辑页 activity 联系方式情况
 */
public class EditBaseInfoHelper {
    /**
     * Holds the shared object that getInstance creates on its first call; it stays null until
     * then.
     */
    protected static EditBaseInfoHelper instance;

    /**
     * Labels for phone rows (type 1). The spinner adapter displays this array and the listener
     * indexes it by position, so reordering it changes both the shown order and the label stored
     * as the spinner's tag.
     */
    public static String[] contactTypes = {"手机", "电话", "传真"}; // 电话下拉单选列表
    /**
     * Labels for e-mail rows (type 2), used the same way as contactTypes.
     */
    public static String[] emailTypes = {"工作邮箱", "私人邮箱"}; // 邮箱下拉单选列表
    /**
     * Labels for IM rows (type 3), used the same way as contactTypes.
     */
    public static String[] imTypes = {"QQ", "Hi", "微信"}; // IM下拉单选列表
    /**
     * In this code it appears only in sourceOptions; none of the three item-type arrays contains
     * it, so passing it as defaultTypeText to createItemView leaves the first option selected.
     */
    public static String customLabel = "自定义"; // 自定义类型
    /**
     * The first entry is a prompt rather than a real source, and customLabel is added as the last
     * option so both places share one value.
     */
    public static String[] sourceOptions = {"请选择来源", "百度推广", "其他网络媒体推广", "线下媒体推广",
        "亲属/朋友/老客户介绍", "拜访", "电话销售", "其他", customLabel};
    /**
     * Fixed list of duration choices kept alongside the other static option arrays; createItemView
     * does not read it.
     */
    public static String[] durationOptions = {"15分钟", "半小时", "一小时", "一个半小时", "两小时", "两小时以上"};
    
    /** 区号到省市名称的映射 */
    public static Map<String, String> areaCodeMap = new HashMap<String, String>();
    /** 服务号码、短号码集合 */
    public static Set<String> serviceNumbers;

    static {
        // Keys are dialing codes kept as strings with their leading zero, three to five characters
        // long, so a lookup must pass the same form: "010" finds 北京市北京 while "10" finds nothing.
        // Values join province and city with no separator. HashMap.put replaces any value already
        // stored for a key, so where a code is put more than once, the entry put last is the one
        // lookups return.
        areaCodeMap.put("010", "北京市北京");
        areaCodeMap.put("022", "天津市天津");
        areaCodeMap.put("0311", "河北省石家庄");
        areaCodeMap.put("0313", "河北省张家口");
        areaCodeMap.put("0314", "河北省承德");
        areaCodeMap.put("0335", "河北省秦皇岛");
        areaCodeMap.put("0315", "河北省唐山");
        areaCodeMap.put("0316", "河北省廊坊");
        areaCodeMap.put("0312", "河北省保定");
        areaCodeMap.put("0317", "河北省沧州");
        areaCodeMap.put("0318", "河北省衡水");
        areaCodeMap.put("0319", "河北省邢台");
        areaCodeMap.put("0310", "河北省邯郸");
        areaCodeMap.put("0351", "山西省太原");
        areaCodeMap.put("0352", "山西省大同");
        areaCodeMap.put("0349", "山西省朔州");
        areaCodeMap.put("0353", "山西省阳泉");
        areaCodeMap.put("0355", "山西省长治");
        areaCodeMap.put("0356", "山西省晋城");
        areaCodeMap.put("0350", "山西省忻州");
        areaCodeMap.put("0358", "山西省离石");
        areaCodeMap.put("0354", "山西省榆次");
        areaCodeMap.put("0357", "山西省临汾");
        areaCodeMap.put("0359", "山西省运城");
        areaCodeMap.put("0471", "内蒙古自治区呼和浩特");
        areaCodeMap.put("0472", "内蒙古自治区包头");
        areaCodeMap.put("0473", "内蒙古自治区乌海");
        areaCodeMap.put("0476", "内蒙古自治区赤峰");
        areaCodeMap.put("0470", "内蒙古o自治区海拉尔");
        areaCodeMap.put("0482", "内蒙古自治区乌兰浩特");
        areaCodeMap.put("0475", "内蒙古自治区通辽");
        areaCodeMap.put("0479", "内蒙古自治区锡林浩特");
        areaCodeMap.put("0474", "内蒙古自治区集宁");
        areaCodeMap.put("0477", "内蒙古自治区东胜");
        areaCodeMap.put("0478", "内蒙古自治区临河");
        areaCodeMap.put("0483", "内蒙古自治区阿拉善左旗");
        areaCodeMap.put("024", "辽宁省沈阳");
        areaCodeMap.put("0421", "辽宁省朝阳");
        areaCodeMap.put("0418", "辽宁省阜新");
        areaCodeMap.put("0410", "辽宁省铁岭");
        areaCodeMap.put("0413", "辽宁省抚顺");
        areaCodeMap.put("0414", "辽宁省本溪");
        areaCodeMap.put("0419", "辽宁省辽阳");
        areaCodeMap.put("0412", "辽宁省鞍山");
        areaCodeMap.put("0415", "辽宁省丹东");
        areaCodeMap.put("0411", "辽宁省大连");
        areaCodeMap.put("0417", "辽宁省营口");
        areaCodeMap.put("0427", "辽宁省盘锦");
        areaCodeMap.put("0416", "辽宁省锦州");
        areaCodeMap.put("0429", "辽宁省葫芦岛");
        areaCodeMap.put("0431", "吉林省长春");
        areaCodeMap.put("0436", "吉林省白城");
        areaCodeMap.put("0438", "吉林省松原");
        areaCodeMap.put("0432", "吉林省吉林");
        areaCodeMap.put("0434", "吉林省四平");
        areaCodeMap.put("0437", "吉林省辽源");
        areaCodeMap.put("0435", "吉林省通化");
        areaCodeMap.put("0439", "吉林省白山");
        areaCodeMap.put("0433", "吉林省延吉");
        areaCodeMap.put("0451", "黑龙江省哈尔滨");
        areaCodeMap.put("0452", "黑龙江省齐齐哈尔");
        areaCodeMap.put("0456", "黑龙江省黑河");
        areaCodeMap.put("0459", "黑龙江省大庆");
        areaCodeMap.put("0458", "黑龙江省伊春");
        areaCodeMap.put("0468", "黑龙江省鹤岗");
        areaCodeMap.put("0454", "黑龙江省佳木斯");
        areaCodeMap.put("0469", "黑龙江省双鸭山");
        areaCodeMap.put("0464", "黑龙江省七台河");
        areaCodeMap.put("0467", "黑龙江省鸡西");
        areaCodeMap.put("0453", "黑龙江省牡丹江");
        areaCodeMap.put("0455", "黑龙江省绥化");
        areaCodeMap.put("0457", "黑龙江省加格达奇");
        areaCodeMap.put("021", "上海市上海");
        areaCodeMap.put("025", "江苏省南京");
        areaCodeMap.put("0516", "江苏省徐州");
        areaCodeMap.put("0518", "江苏省连云港");
        areaCodeMap.put("0527", "江苏省宿迁");
        areaCodeMap.put("0517", "江苏省淮阴");
        areaCodeMap.put("0515", "江苏省盐城");
        areaCodeMap.put("0514", "江苏省扬州");
        areaCodeMap.put("0523", "江苏省泰州");
        areaCodeMap.put("0513", "江苏省南通");
        areaCodeMap.put("0511", "江苏省镇江");
        areaCodeMap.put("0519", "江苏省常州");
        areaCodeMap.put("0510", "江苏省无锡");
        areaCodeMap.put("0512", "江苏省苏州");
        areaCodeMap.put("0571", "浙江省杭州");
        areaCodeMap.put("0572", "浙江省湖州");
        areaCodeMap.put("0573", "浙江省嘉兴");
        areaCodeMap.put("0580", "浙江省舟山");
        areaCodeMap.put("0574", "浙江省宁波");
        areaCodeMap.put("0575", "浙江省绍兴");
        areaCodeMap.put("0579", "浙江省金华");
        areaCodeMap.put("0576", "浙江省台州");
        areaCodeMap.put("0577", "浙江省温州");
        areaCodeMap.put("0578", "浙江省丽水");
        areaCodeMap.put("0551", "安徽省合肥");
        areaCodeMap.put("0557", "安徽省宿州");
        areaCodeMap.put("0561", "安徽省淮北");
        areaCodeMap.put("0558", "安徽省阜阳");
        areaCodeMap.put("0552", "安徽省蚌埠");
        areaCodeMap.put("0554", "安徽省淮南");
        areaCodeMap.put("0550", "安徽省滁州");
        areaCodeMap.put("0555", "安徽省马鞍山");
        areaCodeMap.put("0553", "安徽省芜湖");
        areaCodeMap.put("0562", "安徽省铜陵");
        areaCodeMap.put("0556", "安徽省安庆");
        areaCodeMap.put("0559", "安徽省黄山");
        areaCodeMap.put("0564", "安徽省六安");
        areaCodeMap.put("0565", "安徽省巢湖");
        areaCodeMap.put("0566", "安徽省贵池");
        areaCodeMap.put("0563", "安徽省宣州");
        areaCodeMap.put("0591", "福建省福州");
        areaCodeMap.put("0599", "福建省南平");
        areaCodeMap.put("0598", "福建省三明");
        areaCodeMap.put("0594", "福建省莆田");
        areaCodeMap.put("0595", "福建省泉州");
        areaCodeMap.put("0592", "福建省厦门");
        areaCodeMap.put("0596", "福建省漳州");
        areaCodeMap.put("0597", "福建省龙岩");
        areaCodeMap.put("0593", "福建省宁德");
        areaCodeMap.put("0791", "江西省南昌");
        areaCodeMap.put("0792", "江西省九江");
        areaCodeMap.put("0798", "江西省景德镇");
        areaCodeMap.put("0701", "江西省鹰潭");
        areaCodeMap.put("0790", "江西省新余");
        areaCodeMap.put("0799", "江西省萍乡");
        areaCodeMap.put("0797", "江西省赣州");
        areaCodeMap.put("0793", "江西省上饶");
        areaCodeMap.put("0794", "江西省临川");
        areaCodeMap.put("0795", "江西省宜春");
        areaCodeMap.put("0796", "江西省吉安");
        areaCodeMap.put("0531", "山东省济南");
        areaCodeMap.put("0635", "山东省聊城");
        areaCodeMap.put("0534", "山东省德州");
        areaCodeMap.put("0546", "山东省东营");
        areaCodeMap.put("0533", "山东省淄博");
        areaCodeMap.put("0536", "山东省潍坊");
        areaCodeMap.put("0535", "山东省烟台");
        areaCodeMap.put("0631", "山东省威海");
        areaCodeMap.put("0532", "山东省青岛");
        areaCodeMap.put("0633", "山东省日照");
        areaCodeMap.put("0539", "山东省临沂");
        areaCodeMap.put("0632", "山东省枣庄");
        areaCodeMap.put("0537", "山东省济宁");
        areaCodeMap.put("0538", "山东省泰安");
        areaCodeMap.put("0634", "山东省莱芜");
        areaCodeMap.put("0543", "山东省滨州");
        areaCodeMap.put("0530", "山东省菏泽");
        areaCodeMap.put("0371", "河南省郑州");
        areaCodeMap.put("0398", "河南省三门峡");
        areaCodeMap.put("0379", "河南省洛阳");
        areaCodeMap.put("0391", "河南省焦作");
        areaCodeMap.put("0373", "河南省新乡");
        areaCodeMap.put("0392", "河南省鹤壁");
        areaCodeMap.put("0372", "河南省安阳");
        areaCodeMap.put("0393", "河南省濮阳");
        areaCodeMap.put("0378", "河南省开封");
        areaCodeMap.put("0370", "河南省商丘");
        areaCodeMap.put("0374", "河南省许昌");
        areaCodeMap.put("0395", "河南省漯河");
        areaCodeMap.put("0375", "河南省平顶山");
        areaCodeMap.put("0377", "河南省南阳");
        areaCodeMap.put("0376", "河南省信阳");
        // "0391" was already put above for 焦作; this put replaces that value, so get("0391")
        // returns 河南省济源.
        areaCodeMap.put("0391", "河南省济源");
        areaCodeMap.put("0394", "河南省周口");
        areaCodeMap.put("0396", "河南省驻马店");
        areaCodeMap.put("027", "湖北省武汉");
        areaCodeMap.put("0719", "湖北省十堰");
        areaCodeMap.put("0710", "湖北省襄樊");
        areaCodeMap.put("0724", "湖北省荆门");
        areaCodeMap.put("0712", "湖北省孝感");
        areaCodeMap.put("0713", "湖北省黄冈");
        areaCodeMap.put("0711", "湖北省鄂州");
        areaCodeMap.put("0714", "湖北省黄石");
        areaCodeMap.put("0715", "湖北省咸宁");
        areaCodeMap.put("0716", "湖北省荆州");
        areaCodeMap.put("0717", "湖北省宜昌");
        areaCodeMap.put("0718", "湖北省恩施");
        areaCodeMap.put("020", "广东省广州");
        areaCodeMap.put("0763", "广东省清远");
        areaCodeMap.put("0751", "广东省韶关");
        areaCodeMap.put("0762", "广东省河源");
        areaCodeMap.put("0753", "广东省梅州");
        areaCodeMap.put("0768", "广东省潮州");
        areaCodeMap.put("0754", "广东省汕头");
        areaCodeMap.put("0663", "广东省揭阳");
        areaCodeMap.put("0660", "广东省汕尾");
        areaCodeMap.put("0752", "广东省惠州");
        areaCodeMap.put("0769", "广东省东莞");
        areaCodeMap.put("0755", "广东省深圳");
        areaCodeMap.put("0756", "广东省珠海");
        areaCodeMap.put("0760", "广东省中山");
        areaCodeMap.put("0750", "广东省江门");
        areaCodeMap.put("0757", "广东省佛山");
        areaCodeMap.put("0758", "广东省肇庆");
        areaCodeMap.put("0766", "广东省云浮");
        areaCodeMap.put("0662", "广东省阳江");
        areaCodeMap.put("0668", "广东省茂名");
        areaCodeMap.put("0759", "广东省湛江");
        areaCodeMap.put("0771", "广西省南宁");
        areaCodeMap.put("0773", "广西省桂林");
        areaCodeMap.put("0772", "广西省柳州");
        areaCodeMap.put("0774", "广西省梧州");
        areaCodeMap.put("0775", "广西省贵港");
        areaCodeMap.put("0775", "广西省玉林");
        areaCodeMap.put("0777", "广西省钦州");
        areaCodeMap.put("0779", "广西省北海");
        areaCodeMap.put("0770", "广西省防城港");
        areaCodeMap.put("0771", "广西省凭祥");
        areaCodeMap.put("0776", "广西省百色");
        areaCodeMap.put("0778", "广西省河池");
        areaCodeMap.put("0772", "广西省柳州");
        areaCodeMap.put("0774", "广西省贺州");
        // "0898" is put five times in this group, and "0899" and "0890" twice each; after the
        // block runs, get("0898") returns 海南省万宁, get("0899") returns 海南省通什 and get("0890") returns
        // 海南省儋州.
        areaCodeMap.put("0898", "海南省海口");
        areaCodeMap.put("0899", "海南省三亚");
        areaCodeMap.put("0898", "海南省琼山");
        areaCodeMap.put("0898", "海南省文昌");
        areaCodeMap.put("0898", "海南省琼海");
        areaCodeMap.put("0898", "海南省万宁");
        areaCodeMap.put("0899", "海南省通什");
        areaCodeMap.put("0890", "海南省东方");
        areaCodeMap.put("0890", "海南省儋州");
        // Both entries here use "023", so the second put leaves get("023") returning 重庆市万州.
        areaCodeMap.put("023", "重庆市重庆");
        areaCodeMap.put("023", "重庆市万州");
        areaCodeMap.put("08299", "重庆市黔江");
        areaCodeMap.put("028", "四川省成都");
        areaCodeMap.put("0839", "四川省广元");
        areaCodeMap.put("0816", "四川省绵阳");
        areaCodeMap.put("0838", "四川省德阳");
        areaCodeMap.put("0817", "四川省南充");
        areaCodeMap.put("0826", "四川省广安");
        areaCodeMap.put("0825", "四川省遂宁");
        areaCodeMap.put("0832", "四川省内江");
        areaCodeMap.put("0833", "四川省乐山");
        areaCodeMap.put("0813", "四川省自贡");
        areaCodeMap.put("0830", "四川省泸州");
        areaCodeMap.put("0831", "四川省宜宾");
        areaCodeMap.put("0812", "四川省攀枝花");
        areaCodeMap.put("0827", "四川省巴中");
        areaCodeMap.put("0818", "四川省达川");
        areaCodeMap.put("0832", "四川省资阳");
        areaCodeMap.put("0833", "四川省眉山");
        areaCodeMap.put("0835", "四川省雅安");
        areaCodeMap.put("0836", "四川省康定");
        areaCodeMap.put("08489", "四川省马尔康");
        areaCodeMap.put("0834", "四川省西昌");
        areaCodeMap.put("0851", "贵州省贵阳");
        areaCodeMap.put("0858", "贵州省六盘水");
        areaCodeMap.put("0852", "贵州省遵义");
        areaCodeMap.put("0857", "贵州省毕节");
        areaCodeMap.put("0856", "贵州省铜仁");
        areaCodeMap.put("0853", "贵州省安顺");
        areaCodeMap.put("0855", "贵州省凯里");
        areaCodeMap.put("0854", "贵州省都匀");
        areaCodeMap.put("0859", "贵州省兴义");
        areaCodeMap.put("0871", "云南省昆明");
        areaCodeMap.put("0874", "云南省曲靖");
        areaCodeMap.put("0877", "云南省玉溪");
        areaCodeMap.put("0888", "云南省丽江");
        areaCodeMap.put("0870", "云南省昭通");
        areaCodeMap.put("0879", "云南省思茅");
        areaCodeMap.put("0883", "云南省临沧");
        areaCodeMap.put("0875", "云南省保山");
        areaCodeMap.put("0692", "云南省潞西");
        areaCodeMap.put("0886", "云南省泸水");
        areaCodeMap.put("0887", "云南省中甸");
        areaCodeMap.put("0872", "云南省大理");
        areaCodeMap.put("0878", "云南省楚雄");
        areaCodeMap.put("0873", "云南省个旧");
        areaCodeMap.put("0876", "云南省文山");
        areaCodeMap.put("0691", "云南省景洪");
        areaCodeMap.put("0891", "西藏自治区拉萨");
        areaCodeMap.put("0896", "西藏自治区那曲");
        areaCodeMap.put("0895", "西藏自治区昌都");
        areaCodeMap.put("0894", "西藏自治区林芝");
        areaCodeMap.put("0893", "西藏自治区乃东");
        areaCodeMap.put("0892", "西藏自治区日喀则");
        areaCodeMap.put("0897", "西藏自治区噶尔");
        areaCodeMap.put("029", "陕西省西安");
        areaCodeMap.put("0911", "陕西省延安");
        areaCodeMap.put("0919", "陕西省铜川");
        areaCodeMap.put("0913", "陕西省渭南");
        areaCodeMap.put("0910", "陕西省咸阳");
        areaCodeMap.put("0917", "陕西省宝鸡");
        areaCodeMap.put("0916", "陕西省汉中");
        areaCodeMap.put("0912", "陕西省榆林");
        areaCodeMap.put("0914", "陕西省商州");
        areaCodeMap.put("0915", "陕西省安康");
        areaCodeMap.put("0931", "甘肃省兰州");
        areaCodeMap.put("0937", "甘肃省嘉峪关");
        areaCodeMap.put("0937", "甘肃省金昌");
        areaCodeMap.put("0943", "甘肃省白银");
        areaCodeMap.put("0938", "甘肃省天水");
        areaCodeMap.put("0937", "甘肃省酒泉");
        areaCodeMap.put("0936", "甘肃省张掖");
        areaCodeMap.put("0935", "甘肃省武威");
        areaCodeMap.put("0934", "甘肃省西峰");
        areaCodeMap.put("0933", "甘肃省平凉");
        areaCodeMap.put("0932", "甘肃省定西");
        areaCodeMap.put("0939", "甘肃省陇南");
        areaCodeMap.put("0930", "甘肃省临夏");
        areaCodeMap.put("0941", "甘肃省合作");
        areaCodeMap.put("0731", "湖南省长沙");
        areaCodeMap.put("0744", "湖南省张家界");
        areaCodeMap.put("0736", "湖南省常德");
        areaCodeMap.put("0737", "湖南省益阳");
        areaCodeMap.put("0730", "湖南省岳阳");
        areaCodeMap.put("0733", "湖南省株洲");
        areaCodeMap.put("0732", "湖南省湘潭");
        areaCodeMap.put("0734", "湖南省衡阳");
        areaCodeMap.put("0735", "湖南省郴州");
        areaCodeMap.put("0746", "湖南省永州");
        areaCodeMap.put("0739", "湖南省邵阳");
        areaCodeMap.put("0745", "湖南省怀化");
        areaCodeMap.put("0738", "湖南省娄底");
        areaCodeMap.put("0743", "湖南省吉首");
        areaCodeMap.put("0971", "青海省西宁");
        areaCodeMap.put("0972", "青海省平安");
        areaCodeMap.put("0970", "青海省海晏");
        areaCodeMap.put("0974", "青海省共和");
        areaCodeMap.put("0973", "青海省同仁");
        areaCodeMap.put("0975", "青海省玛沁");
        areaCodeMap.put("0976", "青海省玉树");
        areaCodeMap.put("0977", "青海省德令哈");
        areaCodeMap.put("0951", "宁夏回族自治区银川");
        areaCodeMap.put("0952", "宁夏回族自治区大武口");
        areaCodeMap.put("0953", "宁夏回族自治区吴忠");
        areaCodeMap.put("0954", "宁夏回族自治区固原");
        areaCodeMap.put("0991", "新疆维吾尔自治区乌鲁木齐");
        areaCodeMap.put("0990", "新疆维吾尔自治区克拉玛依");
        areaCodeMap.put("0993", "新疆维吾尔自治区石河子");
        areaCodeMap.put("0998", "新疆维吾尔自治区喀什");
        areaCodeMap.put("0997", "新疆维吾尔自治区阿克苏");
        areaCodeMap.put("0903", "新疆维吾尔自治区和田");
        areaCodeMap.put("0995", "新疆维吾尔自治区吐鲁番");
        areaCodeMap.put("0902", "新疆维吾尔自治区哈密");
        areaCodeMap.put("0908", "新疆维吾尔自治区阿图什");
        areaCodeMap.put("0909", "新疆维吾尔自治区博乐");
        areaCodeMap.put("0994", "新疆维吾尔自治区昌吉");
        areaCodeMap.put("0996", "新疆维吾尔自治区库尔勒");
        areaCodeMap.put("0999", "新疆维吾尔自治区伊宁");
        areaCodeMap.put("0992", "新疆维吾尔自治区奎屯");
        areaCodeMap.put("0901", "新疆维吾尔自治区塔城");
        areaCodeMap.put("0906", "新疆维吾尔自治区阿勒泰");
    }

    static {
        // Assigned in this block, which runs after the area-code block during class
        // initialization, so the field is null only before the class is initialized. Membership is
        // an exact string match: "110" is found, but "0110" or " 110" is not.
        serviceNumbers = new HashSet<String>();
        serviceNumbers.add("103");
        serviceNumbers.add("108");
        serviceNumbers.add("110");
        serviceNumbers.add("112");
        serviceNumbers.add("114");
        serviceNumbers.add("117");
        serviceNumbers.add("119");
        serviceNumbers.add("120");
        serviceNumbers.add("121");
        serviceNumbers.add("122");
        serviceNumbers.add("184");
        serviceNumbers.add("999");

        // Entries from here on are five- and six-digit numbers plus one eleven-digit entry; a
        // HashSet ignores a repeated add, so each number counts once however often it is listed.
        serviceNumbers.add("95501");
        serviceNumbers.add("95508");
        serviceNumbers.add("95516");
        serviceNumbers.add("95528");
        serviceNumbers.add("95533");
        serviceNumbers.add("95555");
        serviceNumbers.add("95559");
        serviceNumbers.add("95561");
        serviceNumbers.add("95566");
        serviceNumbers.add("95577");
        serviceNumbers.add("95580");
        serviceNumbers.add("95588");
        serviceNumbers.add("95595");
        serviceNumbers.add("95599");
        serviceNumbers.add("96169");
        serviceNumbers.add("12309");
        serviceNumbers.add("12310");
        serviceNumbers.add("12315");
        serviceNumbers.add("12319");
        serviceNumbers.add("12321");
        serviceNumbers.add("12333");
        serviceNumbers.add("12345");
        serviceNumbers.add("12348");
        serviceNumbers.add("12355");
        serviceNumbers.add("12358");
        serviceNumbers.add("12365");
        serviceNumbers.add("12366");
        serviceNumbers.add("12369");
        serviceNumbers.add("12388");
        serviceNumbers.add("12395");
        serviceNumbers.add("95503");
        serviceNumbers.add("95513");
        serviceNumbers.add("95521");
        serviceNumbers.add("95525");
        serviceNumbers.add("95536");
        serviceNumbers.add("95538");
        serviceNumbers.add("95551");
        serviceNumbers.add("95553");
        serviceNumbers.add("95565");
        serviceNumbers.add("95571");
        serviceNumbers.add("95575");
        serviceNumbers.add("95579");
        serviceNumbers.add("95587");
        serviceNumbers.add("962505");
        serviceNumbers.add("95520");
        serviceNumbers.add("95539");
        serviceNumbers.add("95557");
        serviceNumbers.add("95598");
        serviceNumbers.add("10000");
        serviceNumbers.add("10010");
        serviceNumbers.add("10086");
        serviceNumbers.add("17900");
        serviceNumbers.add("17911");
        serviceNumbers.add("17951");
        serviceNumbers.add("116114");
        serviceNumbers.add("118114");
        serviceNumbers.add("12580");
        serviceNumbers.add("13800138000");
        serviceNumbers.add("95500");
        serviceNumbers.add("95502");
        serviceNumbers.add("95505");
        serviceNumbers.add("95506");
        serviceNumbers.add("95509");
        serviceNumbers.add("95510");
        serviceNumbers.add("95511");
        serviceNumbers.add("95512");
        serviceNumbers.add("95515");
        serviceNumbers.add("95518");
        serviceNumbers.add("95519");
        serviceNumbers.add("95522");
        serviceNumbers.add("95529");
        serviceNumbers.add("95556");
        serviceNumbers.add("95567");
        serviceNumbers.add("95581");
        serviceNumbers.add("95585");
        serviceNumbers.add("95589");
        serviceNumbers.add("95590");
        serviceNumbers.add("95591");
        serviceNumbers.add("95596");
    }
    
    /**
     * Private so that instances come only from getInstance.
     */
    private EditBaseInfoHelper() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static EditBaseInfoHelper getInstance() {
        if (instance == null) {
            instance = new EditBaseInfoHelper();
        }

        return instance;
    }

    /**
     * 创建电话、邮箱和IM号码条目的视图，并添加到 parent 中
     * 
     * @param type 1 电话，2 邮箱，3 IM
     * @return 新建的条目视图
     */
    public RelativeLayout createItemView(Context context, ViewGroup parent, View.OnClickListener onClickListener, final int type, String defaultTypeText,
            String defaultContentText) {
        // Inflated with a null root, so the layout params declared on the layout's root element
        // are not applied; the WRAP_CONTENT params passed to addView at the end take their place.
        RelativeLayout itemView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.edit_base_info_item, null);
        // The spinner is final because the anonymous selection listener below captures it.
        final Spinner itemTypeSpinner = (Spinner) itemView.findViewById(R.id.spinner_edit_base);
        final EditText itemContentEditText = (EditText) itemView.findViewById(R.id.et_edit_base);

        // 选择类型
        itemTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView, View view, int pos, long id) {
                // Stores the label at the selected position as the spinner's tag, indexing the
                // same array the adapter was built from. For example, type 1 with pos 2 sets the
                // tag to 传真. Any type other than 1, 2 or 3 leaves the tag untouched.
                switch (type) {
                case 1:
                    itemTypeSpinner.setTag(contactTypes[pos]);
                    break;
                case 2:
                    itemTypeSpinner.setTag(emailTypes[pos]);
                    break;
                case 3:
                    itemTypeSpinner.setTag(imTypes[pos]);
                    break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        // 点击删除按钮
        RelativeLayout deleteLayout = (RelativeLayout) itemView.findViewById(R.id.rl_delete_edit_base);
        // All rows can share one listener, which Android invokes with this delete layout as the
        // clicked view; the row itself is what this method returns.
        deleteLayout.setOnClickListener(onClickListener);

        // Spinner 数据适配器
        ArrayAdapter<String> spinneradapter = null;
        String[] typeLabels = null;
        // Each case picks the label array, the adapter over it, the keyboard input type and the
        // hint for the content field. The array chosen here must be the one the listener indexes
        // for the same type, or the stored tag would differ from the shown label.
        switch (type) {
        case 1:
            typeLabels = contactTypes;
            // The layout for the closed spinner comes from a drawable resource id; the drop-down
            // rows use a second resource, set after the switch.
            spinneradapter = new ArrayAdapter<String>(context, R.drawable.drop_list_hover, typeLabels);
            itemContentEditText.setInputType(InputType.TYPE_CLASS_PHONE);
            itemContentEditText.setHint("电话号码");
            break;
        case 2:
            typeLabels = emailTypes;
            spinneradapter = new ArrayAdapter<String>(context, R.drawable.drop_list_hover, typeLabels);
            // The text class combined with the e-mail variation gives a keyboard suited to
            // addresses; the phone case uses the phone class and the IM case uses plain text.
            itemContentEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            itemContentEditText.setHint("电子邮箱");
            break;
        case 3:
            typeLabels = imTypes;
            spinneradapter = new ArrayAdapter<String>(context, R.drawable.drop_list_hover, typeLabels);
            itemContentEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            itemContentEditText.setHint("帐号");
            break;
        }

        // Runs after the switch and dereferences the adapter built there, so type must be 1, 2 or
        // 3 for an adapter to exist.
        spinneradapter.setDropDownViewResource(R.drawable.drop_list_ys);
        itemTypeSpinner.setAdapter(spinneradapter);
        // 联系人类型，未匹配时选中第一项
        if (null != defaultTypeText && !"".equals(defaultTypeText)) {
            int pos = 0;
            for (int i = 0; i < typeLabels.length; i++) {
                String typeLabel = typeLabels[i];
                if (defaultTypeText.equals(typeLabel)) {
                    pos = i;
                    break;
                }
            }
            // The selection is reported to the listener set above, which writes the matching label
            // into the spinner's tag.
            itemTypeSpinner.setSelection(pos);
        }

        // 电话/邮件/IM 账号文本内容
        if (null != defaultContentText && !"".equals(defaultContentText)) {
            // Only a non-empty default fills the field, so with an empty or null default the hint
            // stays visible.
            itemContentEditText.setText(defaultContentText);
        }

        // The row is added at the end of parent only after its adapter, selection and text are
        // set, so it appears already filled in.
        parent.addView(itemView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        // The same row that was added to parent is returned, so the caller holds a reference to
        // its spinner and text field.
        return itemView;
    }
}
