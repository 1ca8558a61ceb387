/*
 * Gathers integer resource identifiers into one class of public static int fields, with no methods
 * and no instance state. There are two kinds of field. In the first kind, the field name spells
 * out the field's own hexadecimal literal. In the second kind, the value is copied from the
 * generated R.string class when this class is initialized. None of the fields is final, so every
 * reader shares one mutable slot per identifier and sees whatever value was last stored there. The
 * first access to any field runs every initializer once, top to bottom. The literal fields come
 * first, and reading the R-backed ones also loads R.string.
 */
package app.res;

import com.belritor.squats.R;

/**
 * Marking the class final only blocks subclassing. No constructor is declared, so Java supplies a
 * public no-argument one, but an instance carries nothing because every field is static.
 */
public final class ResourceIds {

    /**
     * Each field name repeats its literal, so ID_7F110037 holds 0x7f110037. In decimal, which is
     * how a printed int appears, that is 2130706432 (0x7f000000) + 1114112 (0x110000) + 55 (0x37)
     * = 2131820599. Nothing checks that a name and its literal agree, so edit both together.
     */
    public static int ID_7F110037 = 0x7f110037;

    /**
     * The literal fields are not sorted numerically. Here 0x7f1100b7 follows 0x7f110037, and the
     * list runs in short rows that each climb through the range before the next row drops back
     * down. Finding a field by its value therefore means scanning the whole list, not bisecting
     * it.
     */
    public static int ID_7F1100B7 = 0x7f1100b7;

    /**
     * These fields are not final, so they are not compile-time constants. They cannot be used as
     * switch case labels or as annotation element values, and javac does not copy their values
     * into other classes. Every read fetches the value currently stored in the field.
     */
    public static int ID_7F1100EC = 0x7f1100ec;

    public static int ID_7F110121 = 0x7f110121;

    public static int ID_7F110156 = 0x7f110156;

    public static int ID_7F1101CC = 0x7f1101cc;

    public static int ID_7F110225 = 0x7f110225;

    public static int ID_7F110259 = 0x7f110259;

    /**
     * This row starts at 0x7f110038, one above the start of the previous row at 0x7f110037. Each
     * column below mostly advances by one per row, but the columns are independent, so a field's
     * position says nothing reliable about its value.
     */
    public static int ID_7F110038 = 0x7f110038;

    public static int ID_7F1100B8 = 0x7f1100b8;

    public static int ID_7F1100ED = 0x7f1100ed;

    public static int ID_7F110122 = 0x7f110122;

    public static int ID_7F110157 = 0x7f110157;

    public static int ID_7F1101CD = 0x7f1101cd;

    public static int ID_7F110226 = 0x7f110226;

    public static int ID_7F11025A = 0x7f11025a;

    /**
     * Every literal in this list has the upper half 0x7f11 and lies between 0x7f11001c and
     * 0x7f11026a. The leading hex digit is 7, so the sign bit is clear and each value is a
     * positive Java int.
     */
    public static int ID_7F110039 = 0x7f110039;

    public static int ID_7F1100B9 = 0x7f1100b9;

    public static int ID_7F1100EE = 0x7f1100ee;

    public static int ID_7F110123 = 0x7f110123;

    public static int ID_7F110159 = 0x7f110159;

    public static int ID_7F1101CE = 0x7f1101ce;

    public static int ID_7F110227 = 0x7f110227;

    public static int ID_7F11025B = 0x7f11025b;

    public static int ID_7F11003A = 0x7f11003a;

    public static int ID_7F1100BA = 0x7f1100ba;

    public static int ID_7F1100EF = 0x7f1100ef;

    public static int ID_7F110124 = 0x7f110124;

    public static int ID_7F11015A = 0x7f11015a;

    public static int ID_7F1101CF = 0x7f1101cf;

    public static int ID_7F110228 = 0x7f110228;

    public static int ID_7F11025C = 0x7f11025c;

    /**
     * The literals have no link to R. If the resource table is regenerated with shifted
     * identifiers, the R-backed fields further down pick up the new numbers at the next build,
     * while these literals keep exactly the numbers written here.
     */
    public static int ID_7F11003B = 0x7f11003b;

    public static int ID_7F1100BB = 0x7f1100bb;

    public static int ID_7F1100F0 = 0x7f1100f0;

    public static int ID_7F110126 = 0x7f110126;

    public static int ID_7F11015B = 0x7f11015b;

    public static int ID_7F1101D0 = 0x7f1101d0;

    public static int ID_7F110229 = 0x7f110229;

    public static int ID_7F11025D = 0x7f11025d;

    public static int ID_7F11003C = 0x7f11003c;

    public static int ID_7F1100BC = 0x7f1100bc;

    public static int ID_7F1100F1 = 0x7f1100f1;

    public static int ID_7F110127 = 0x7f110127;

    public static int ID_7F11015C = 0x7f11015c;

    public static int ID_7F1101D1 = 0x7f1101d1;

    public static int ID_7F11022A = 0x7f11022a;

    public static int ID_7F11025E = 0x7f11025e;

    /**
     * The values skip some numbers. This column goes from 0x7f11003d straight to 0x7f11003f two
     * lines on, and no field holds 0x7f11003e. Code must not find a neighbouring identifier by
     * adding one to a field's value.
     */
    public static int ID_7F11003D = 0x7f11003d;

    public static int ID_7F1100BD = 0x7f1100bd;

    public static int ID_7F1100F2 = 0x7f1100f2;

    public static int ID_7F110128 = 0x7f110128;

    public static int ID_7F11015D = 0x7f11015d;

    public static int ID_7F1101D2 = 0x7f1101d2;

    public static int ID_7F11022B = 0x7f11022b;

    public static int ID_7F11025F = 0x7f11025f;

    /**
     * Because every literal shares the upper half 0x7f11, the lower 16 bits alone tell them apart.
     * For example, 0x7f11003f & 0xffff gives 0x3f, which is 63, and the same mask on 0x7f11026a
     * gives 618.
     */
    public static int ID_7F11003F = 0x7f11003f;

    public static int ID_7F1100BE = 0x7f1100be;

    public static int ID_7F1100F3 = 0x7f1100f3;

    public static int ID_7F110129 = 0x7f110129;

    public static int ID_7F11015E = 0x7f11015e;

    public static int ID_7F1101D3 = 0x7f1101d3;

    public static int ID_7F11022C = 0x7f11022c;

    public static int ID_7F110260 = 0x7f110260;

    /**
     * Static initialization runs once per class loader. A value assigned to one of these fields
     * later in the process is not restored until the class is loaded afresh, typically when the
     * process restarts.
     */
    public static int ID_7F110040 = 0x7f110040;

    public static int ID_7F1100BF = 0x7f1100bf;

    public static int ID_7F1100F4 = 0x7f1100f4;

    public static int ID_7F11012A = 0x7f11012a;

    public static int ID_7F11015F = 0x7f11015f;

    public static int ID_7F1101D4 = 0x7f1101d4;

    public static int ID_7F11022D = 0x7f11022d;

    public static int ID_7F110261 = 0x7f110261;

    public static int ID_7F110041 = 0x7f110041;

    public static int ID_7F1100C0 = 0x7f1100c0;

    public static int ID_7F1100F5 = 0x7f1100f5;

    public static int ID_7F11012B = 0x7f11012b;

    public static int ID_7F110160 = 0x7f110160;

    public static int ID_7F1101D5 = 0x7f1101d5;

    public static int ID_7F11022E = 0x7f11022e;

    public static int ID_7F110262 = 0x7f110262;

    /**
     * The first column jumps here from 0x7f110041 in the previous row to 0x7f11008d. The rows
     * cover separate stretches of the range rather than one continuous sequence.
     */
    public static int ID_7F11008D = 0x7f11008d;

    public static int ID_7F1100C1 = 0x7f1100c1;

    public static int ID_7F1100F6 = 0x7f1100f6;

    public static int ID_7F11012C = 0x7f11012c;

    public static int ID_7F110161 = 0x7f110161;

    public static int ID_7F1101D6 = 0x7f1101d6;

    public static int ID_7F11022F = 0x7f11022f;

    public static int ID_7F110263 = 0x7f110263;

    public static int ID_7F11008E = 0x7f11008e;

    public static int ID_7F1100C2 = 0x7f1100c2;

    public static int ID_7F1100F7 = 0x7f1100f7;

    public static int ID_7F11012D = 0x7f11012d;

    public static int ID_7F110162 = 0x7f110162;

    public static int ID_7F1101D7 = 0x7f1101d7;

    public static int ID_7F110230 = 0x7f110230;

    /**
     * This is the largest literal in the list. It is reached from 0x7f110263 in the row above by a
     * step of 7, and its decimal form is 2130706432 + 1114112 + 618 = 2131821162.
     */
    public static int ID_7F11026A = 0x7f11026a;

    /**
     * From this row until the row before the 0x7f11001c row, each row holds seven fields instead
     * of eight. Row position and value cannot be related by a fixed stride.
     */
    public static int ID_7F11008F = 0x7f11008f;

    public static int ID_7F1100C3 = 0x7f1100c3;

    public static int ID_7F1100F8 = 0x7f1100f8;

    public static int ID_7F11012E = 0x7f11012e;

    public static int ID_7F110163 = 0x7f110163;

    public static int ID_7F1101D8 = 0x7f1101d8;

    public static int ID_7F110231 = 0x7f110231;

    public static int ID_7F110090 = 0x7f110090;

    public static int ID_7F1100C4 = 0x7f1100c4;

    public static int ID_7F1100F9 = 0x7f1100f9;

    public static int ID_7F11012F = 0x7f11012f;

    public static int ID_7F11019D = 0x7f11019d;

    public static int ID_7F1101D9 = 0x7f1101d9;

    /**
     * Comparing two of these fields with == compares their stored numbers. A literal field and an
     * R-backed field holding the same number test equal, even though nothing in this class ties
     * them together.
     */
    public static int ID_7F110232 = 0x7f110232;

    public static int ID_7F110091 = 0x7f110091;

    public static int ID_7F1100C5 = 0x7f1100c5;

    public static int ID_7F1100FA = 0x7f1100fa;

    public static int ID_7F110130 = 0x7f110130;

    public static int ID_7F11019E = 0x7f11019e;

    public static int ID_7F1101DB = 0x7f1101db;

    public static int ID_7F110233 = 0x7f110233;

    public static int ID_7F110092 = 0x7f110092;

    public static int ID_7F1100C6 = 0x7f1100c6;

    public static int ID_7F1100FB = 0x7f1100fb;

    public static int ID_7F110131 = 0x7f110131;

    public static int ID_7F1101A0 = 0x7f1101a0;

    public static int ID_7F1101DC = 0x7f1101dc;

    public static int ID_7F110234 = 0x7f110234;

    public static int ID_7F110093 = 0x7f110093;

    public static int ID_7F1100C7 = 0x7f1100c7;

    public static int ID_7F1100FC = 0x7f1100fc;

    public static int ID_7F110132 = 0x7f110132;

    public static int ID_7F1101A1 = 0x7f1101a1;

    public static int ID_7F1101DD = 0x7f1101dd;

    public static int ID_7F110235 = 0x7f110235;

    public static int ID_7F110094 = 0x7f110094;

    public static int ID_7F1100C8 = 0x7f1100c8;

    public static int ID_7F1100FD = 0x7f1100fd;

    public static int ID_7F110133 = 0x7f110133;

    public static int ID_7F1101A2 = 0x7f1101a2;

    public static int ID_7F1101DE = 0x7f1101de;

    public static int ID_7F110236 = 0x7f110236;

    public static int ID_7F110095 = 0x7f110095;

    public static int ID_7F1100C9 = 0x7f1100c9;

    public static int ID_7F1100FE = 0x7f1100fe;

    public static int ID_7F110134 = 0x7f110134;

    public static int ID_7F1101A3 = 0x7f1101a3;

    public static int ID_7F1101DF = 0x7f1101df;

    public static int ID_7F110237 = 0x7f110237;

    public static int ID_7F110096 = 0x7f110096;

    /**
     * Reads and writes of these fields use no volatile or synchronization. Under the Java memory
     * model, a value stored on one thread is only guaranteed visible to another thread after a
     * happens-before edge, such as both threads using the same lock.
     */
    public static int ID_7F1100CB = 0x7f1100cb;

    public static int ID_7F1100FF = 0x7f1100ff;

    public static int ID_7F110135 = 0x7f110135;

    public static int ID_7F1101A4 = 0x7f1101a4;

    public static int ID_7F1101E0 = 0x7f1101e0;

    public static int ID_7F110238 = 0x7f110238;

    public static int ID_7F110097 = 0x7f110097;

    public static int ID_7F1100CC = 0x7f1100cc;

    public static int ID_7F110100 = 0x7f110100;

    public static int ID_7F110136 = 0x7f110136;

    public static int ID_7F1101A5 = 0x7f1101a5;

    public static int ID_7F1101E1 = 0x7f1101e1;

    public static int ID_7F110239 = 0x7f110239;

    public static int ID_7F110098 = 0x7f110098;

    public static int ID_7F1100CD = 0x7f1100cd;

    public static int ID_7F110101 = 0x7f110101;

    public static int ID_7F110137 = 0x7f110137;

    public static int ID_7F1101A6 = 0x7f1101a6;

    public static int ID_7F1101E2 = 0x7f1101e2;

    public static int ID_7F11023A = 0x7f11023a;

    public static int ID_7F110099 = 0x7f110099;

    public static int ID_7F1100CE = 0x7f1100ce;

    public static int ID_7F110102 = 0x7f110102;

    public static int ID_7F110138 = 0x7f110138;

    public static int ID_7F1101A7 = 0x7f1101a7;

    public static int ID_7F1101E3 = 0x7f1101e3;

    public static int ID_7F11023B = 0x7f11023b;

    public static int ID_7F11009A = 0x7f11009a;

    public static int ID_7F1100CF = 0x7f1100cf;

    public static int ID_7F110103 = 0x7f110103;

    public static int ID_7F110139 = 0x7f110139;

    public static int ID_7F1101A8 = 0x7f1101a8;

    public static int ID_7F1101F6 = 0x7f1101f6;

    public static int ID_7F11023C = 0x7f11023c;

    public static int ID_7F11009B = 0x7f11009b;

    public static int ID_7F1100D0 = 0x7f1100d0;

    public static int ID_7F110104 = 0x7f110104;

    public static int ID_7F11013A = 0x7f11013a;

    public static int ID_7F1101AB = 0x7f1101ab;

    public static int ID_7F1101F7 = 0x7f1101f7;

    public static int ID_7F11023D = 0x7f11023d;

    public static int ID_7F11009C = 0x7f11009c;

    public static int ID_7F1100D1 = 0x7f1100d1;

    public static int ID_7F110105 = 0x7f110105;

    public static int ID_7F11013B = 0x7f11013b;

    public static int ID_7F1101B0 = 0x7f1101b0;

    public static int ID_7F1101F8 = 0x7f1101f8;

    public static int ID_7F11023E = 0x7f11023e;

    /**
     * This is the smallest literal in the list, 0x7f11001c, which is 2130706432 + 1114112 + 28 =
     * 2131820572 in decimal. It opens a new run of eight-field rows that starts below every
     * earlier row.
     */
    public static int ID_7F11001C = 0x7f11001c;

    public static int ID_7F11009D = 0x7f11009d;

    public static int ID_7F1100D2 = 0x7f1100d2;

    public static int ID_7F110106 = 0x7f110106;

    public static int ID_7F11013C = 0x7f11013c;

    public static int ID_7F1101B1 = 0x7f1101b1;

    public static int ID_7F1101F9 = 0x7f1101f9;

    public static int ID_7F11023F = 0x7f11023f;

    public static int ID_7F11001D = 0x7f11001d;

    public static int ID_7F11009E = 0x7f11009e;

    public static int ID_7F1100D3 = 0x7f1100d3;

    public static int ID_7F110107 = 0x7f110107;

    public static int ID_7F11013D = 0x7f11013d;

    public static int ID_7F1101B2 = 0x7f1101b2;

    public static int ID_7F1101FE = 0x7f1101fe;

    public static int ID_7F110240 = 0x7f110240;

    public static int ID_7F11001E = 0x7f11001e;

    public static int ID_7F11009F = 0x7f11009f;

    public static int ID_7F1100D4 = 0x7f1100d4;

    public static int ID_7F110108 = 0x7f110108;

    public static int ID_7F11013E = 0x7f11013e;

    public static int ID_7F1101B3 = 0x7f1101b3;

    public static int ID_7F1101FF = 0x7f1101ff;

    public static int ID_7F110241 = 0x7f110241;

    public static int ID_7F11001F = 0x7f11001f;

    public static int ID_7F1100A0 = 0x7f1100a0;

    public static int ID_7F1100D5 = 0x7f1100d5;

    public static int ID_7F110109 = 0x7f110109;

    public static int ID_7F11013F = 0x7f11013f;

    public static int ID_7F1101B4 = 0x7f1101b4;

    public static int ID_7F110200 = 0x7f110200;

    public static int ID_7F110242 = 0x7f110242;

    /**
     * Class.getDeclaredFields makes no promise about the order of the fields it returns. Any code
     * that walks these fields by reflection must not rely on their source order or on row
     * position.
     */
    public static int ID_7F110020 = 0x7f110020;

    public static int ID_7F1100A1 = 0x7f1100a1;

    public static int ID_7F1100D6 = 0x7f1100d6;

    public static int ID_7F11010B = 0x7f11010b;

    public static int ID_7F110140 = 0x7f110140;

    public static int ID_7F1101B5 = 0x7f1101b5;

    public static int ID_7F110202 = 0x7f110202;

    public static int ID_7F110243 = 0x7f110243;

    public static int ID_7F110021 = 0x7f110021;

    public static int ID_7F1100A2 = 0x7f1100a2;

    public static int ID_7F1100D7 = 0x7f1100d7;

    public static int ID_7F11010C = 0x7f11010c;

    public static int ID_7F110141 = 0x7f110141;

    public static int ID_7F1101B6 = 0x7f1101b6;

    public static int ID_7F110203 = 0x7f110203;

    public static int ID_7F110244 = 0x7f110244;

    public static int ID_7F110022 = 0x7f110022;

    public static int ID_7F1100A3 = 0x7f1100a3;

    public static int ID_7F1100D8 = 0x7f1100d8;

    public static int ID_7F11010D = 0x7f11010d;

    public static int ID_7F110142 = 0x7f110142;

    public static int ID_7F1101B7 = 0x7f1101b7;

    public static int ID_7F110205 = 0x7f110205;

    public static int ID_7F110245 = 0x7f110245;

    public static int ID_7F110023 = 0x7f110023;

    public static int ID_7F1100A4 = 0x7f1100a4;

    public static int ID_7F1100D9 = 0x7f1100d9;

    public static int ID_7F11010E = 0x7f11010e;

    public static int ID_7F110143 = 0x7f110143;

    public static int ID_7F1101B8 = 0x7f1101b8;

    public static int ID_7F110206 = 0x7f110206;

    public static int ID_7F110246 = 0x7f110246;

    public static int ID_7F110024 = 0x7f110024;

    public static int ID_7F1100A5 = 0x7f1100a5;

    public static int ID_7F1100DA = 0x7f1100da;

    public static int ID_7F11010F = 0x7f11010f;

    public static int ID_7F110144 = 0x7f110144;

    public static int ID_7F1101B9 = 0x7f1101b9;

    public static int ID_7F110208 = 0x7f110208;

    public static int ID_7F110247 = 0x7f110247;

    public static int ID_7F110025 = 0x7f110025;

    public static int ID_7F1100A6 = 0x7f1100a6;

    public static int ID_7F1100DB = 0x7f1100db;

    public static int ID_7F110110 = 0x7f110110;

    public static int ID_7F110145 = 0x7f110145;

    public static int ID_7F1101BA = 0x7f1101ba;

    public static int ID_7F110209 = 0x7f110209;

    public static int ID_7F110248 = 0x7f110248;

    public static int ID_7F110026 = 0x7f110026;

    public static int ID_7F1100A7 = 0x7f1100a7;

    public static int ID_7F1100DC = 0x7f1100dc;

    public static int ID_7F110111 = 0x7f110111;

    public static int ID_7F110146 = 0x7f110146;

    public static int ID_7F1101BB = 0x7f1101bb;

    public static int ID_7F11020A = 0x7f11020a;

    public static int ID_7F110249 = 0x7f110249;

    public static int ID_7F110027 = 0x7f110027;

    public static int ID_7F1100A8 = 0x7f1100a8;

    public static int ID_7F1100DD = 0x7f1100dd;

    public static int ID_7F110112 = 0x7f110112;

    public static int ID_7F110147 = 0x7f110147;

    public static int ID_7F1101BC = 0x7f1101bc;

    public static int ID_7F11020D = 0x7f11020d;

    public static int ID_7F11024A = 0x7f11024a;

    public static int ID_7F110028 = 0x7f110028;

    public static int ID_7F1100A9 = 0x7f1100a9;

    public static int ID_7F1100DE = 0x7f1100de;

    public static int ID_7F110113 = 0x7f110113;

    public static int ID_7F110148 = 0x7f110148;

    public static int ID_7F1101BD = 0x7f1101bd;

    /**
     * Every initializer in this block is a plain literal. Initialization order among them cannot
     * change any value, and no field here depends on another.
     */
    public static int ID_7F11020E = 0x7f11020e;

    public static int ID_7F11024B = 0x7f11024b;

    public static int ID_7F110029 = 0x7f110029;

    public static int ID_7F1100AA = 0x7f1100aa;

    public static int ID_7F1100DF = 0x7f1100df;

    public static int ID_7F110114 = 0x7f110114;

    public static int ID_7F110149 = 0x7f110149;

    public static int ID_7F1101BE = 0x7f1101be;

    public static int ID_7F110217 = 0x7f110217;

    public static int ID_7F11024C = 0x7f11024c;

    public static int ID_7F11002A = 0x7f11002a;

    public static int ID_7F1100AB = 0x7f1100ab;

    public static int ID_7F1100E0 = 0x7f1100e0;

    public static int ID_7F110115 = 0x7f110115;

    public static int ID_7F11014A = 0x7f11014a;

    public static int ID_7F1101C0 = 0x7f1101c0;

    public static int ID_7F110219 = 0x7f110219;

    public static int ID_7F11024D = 0x7f11024d;

    public static int ID_7F11002B = 0x7f11002b;

    public static int ID_7F1100AC = 0x7f1100ac;

    public static int ID_7F1100E1 = 0x7f1100e1;

    public static int ID_7F110116 = 0x7f110116;

    public static int ID_7F11014B = 0x7f11014b;

    public static int ID_7F1101C1 = 0x7f1101c1;

    public static int ID_7F11021A = 0x7f11021a;

    public static int ID_7F11024E = 0x7f11024e;

    public static int ID_7F11002C = 0x7f11002c;

    public static int ID_7F1100AD = 0x7f1100ad;

    public static int ID_7F1100E2 = 0x7f1100e2;

    public static int ID_7F110117 = 0x7f110117;

    public static int ID_7F11014C = 0x7f11014c;

    public static int ID_7F1101C2 = 0x7f1101c2;

    public static int ID_7F11021B = 0x7f11021b;

    public static int ID_7F11024F = 0x7f11024f;

    public static int ID_7F11002D = 0x7f11002d;

    public static int ID_7F1100AE = 0x7f1100ae;

    public static int ID_7F1100E3 = 0x7f1100e3;

    public static int ID_7F110118 = 0x7f110118;

    public static int ID_7F11014D = 0x7f11014d;

    public static int ID_7F1101C3 = 0x7f1101c3;

    public static int ID_7F11021C = 0x7f11021c;

    public static int ID_7F110250 = 0x7f110250;

    public static int ID_7F11002F = 0x7f11002f;

    public static int ID_7F1100AF = 0x7f1100af;

    public static int ID_7F1100E4 = 0x7f1100e4;

    public static int ID_7F110119 = 0x7f110119;

    public static int ID_7F11014E = 0x7f11014e;

    public static int ID_7F1101C4 = 0x7f1101c4;

    public static int ID_7F11021D = 0x7f11021d;

    public static int ID_7F110251 = 0x7f110251;

    public static int ID_7F110030 = 0x7f110030;

    public static int ID_7F1100B0 = 0x7f1100b0;

    public static int ID_7F1100E5 = 0x7f1100e5;

    public static int ID_7F11011A = 0x7f11011a;

    public static int ID_7F11014F = 0x7f11014f;

    public static int ID_7F1101C5 = 0x7f1101c5;

    public static int ID_7F11021E = 0x7f11021e;

    public static int ID_7F110252 = 0x7f110252;

    public static int ID_7F110031 = 0x7f110031;

    public static int ID_7F1100B1 = 0x7f1100b1;

    public static int ID_7F1100E6 = 0x7f1100e6;

    public static int ID_7F11011B = 0x7f11011b;

    public static int ID_7F110150 = 0x7f110150;

    public static int ID_7F1101C6 = 0x7f1101c6;

    public static int ID_7F11021F = 0x7f11021f;

    public static int ID_7F110253 = 0x7f110253;

    public static int ID_7F110032 = 0x7f110032;

    public static int ID_7F1100B2 = 0x7f1100b2;

    public static int ID_7F1100E7 = 0x7f1100e7;

    public static int ID_7F11011C = 0x7f11011c;

    public static int ID_7F110151 = 0x7f110151;

    public static int ID_7F1101C7 = 0x7f1101c7;

    public static int ID_7F110220 = 0x7f110220;

    public static int ID_7F110254 = 0x7f110254;

    public static int ID_7F110033 = 0x7f110033;

    public static int ID_7F1100B3 = 0x7f1100b3;

    public static int ID_7F1100E8 = 0x7f1100e8;

    public static int ID_7F11011D = 0x7f11011d;

    public static int ID_7F110152 = 0x7f110152;

    public static int ID_7F1101C8 = 0x7f1101c8;

    public static int ID_7F110221 = 0x7f110221;

    public static int ID_7F110255 = 0x7f110255;

    public static int ID_7F110034 = 0x7f110034;

    public static int ID_7F1100B4 = 0x7f1100b4;

    public static int ID_7F1100E9 = 0x7f1100e9;

    public static int ID_7F11011E = 0x7f11011e;

    public static int ID_7F110153 = 0x7f110153;

    public static int ID_7F1101C9 = 0x7f1101c9;

    public static int ID_7F110222 = 0x7f110222;

    public static int ID_7F110256 = 0x7f110256;

    /**
     * Entries with a similar lower half can sit far apart in the source. For example, 0x7f110035
     * appears here while 0x7f110034 is one row earlier and 0x7f110036 one row later, so only the
     * value, never the line, identifies an entry.
     */
    public static int ID_7F110035 = 0x7f110035;

    public static int ID_7F1100B5 = 0x7f1100b5;

    public static int ID_7F1100EA = 0x7f1100ea;

    public static int ID_7F11011F = 0x7f11011f;

    public static int ID_7F110154 = 0x7f110154;

    public static int ID_7F1101CA = 0x7f1101ca;

    public static int ID_7F110223 = 0x7f110223;

    public static int ID_7F110257 = 0x7f110257;

    public static int ID_7F110036 = 0x7f110036;

    public static int ID_7F1100B6 = 0x7f1100b6;

    public static int ID_7F1100EB = 0x7f1100eb;

    public static int ID_7F110120 = 0x7f110120;

    public static int ID_7F110155 = 0x7f110155;

    public static int ID_7F1101CB = 0x7f1101cb;

    public static int ID_7F110224 = 0x7f110224;

    /**
     * This is the last literal field. Every field after it takes its value from R.string instead
     * of a written number, so it changes whenever the generated R class does.
     */
    public static int ID_7F110258 = 0x7f110258;

    /**
     * Named string resources, set from the generated R class.
     */
    public static int ABOUT_TITLE = R.string.ABOUT_TITLE;
    /**
     * Each of these fields reads the R.string entry with exactly the same name. Renaming or
     * removing that string resource makes this line fail to compile until the field is updated.
     * The Java field name can be renamed freely, because only this initializer ties it to R.
     */
    public static int ACTION_LABEL = R.string.ACTION_LABEL;
    public static int addTitle = R.string.addTitle;
    public static int advanced_scissors = R.string.advanced_scissors;
    public static int air_split = R.string.air_split;
    /**
     * APP_NAME and appName on the next line read two distinct R.string entries. They are separate
     * slots, so assigning to one leaves the other unchanged.
     */
    public static int APP_NAME = R.string.APP_NAME;
    public static int appName = R.string.appName;
    public static int BACKGROUND_RESTRICTED_MESSAGE = R.string.BACKGROUND_RESTRICTED_MESSAGE;
    public static int BACKGROUND_RESTRICTED_TITLE = R.string.BACKGROUND_RESTRICTED_TITLE;
    public static int banner_text = R.string.banner_text;
    public static int bicycle = R.string.bicycle;
    public static int burpee = R.string.burpee;
    public static int butterfly = R.string.butterfly;
    public static int buttonCancel = R.string.buttonCancel;
    public static int buttonFinish = R.string.buttonFinish;
    public static int buttonNo = R.string.buttonNo;
    public static int buttonOk = R.string.buttonOk;
    public static int buttonPause = R.string.buttonPause;
    public static int buttonResume = R.string.buttonResume;
    public static int buttonSave = R.string.buttonSave;
    public static int buttonStart = R.string.buttonStart;
    public static int buttonStop = R.string.buttonStop;
    public static int buttonYes = R.string.buttonYes;
    public static int buyPremium = R.string.buyPremium;
    /**
     * cancel, cancel_, cancelLabel and cancelRes each read their own R.string entry. Code that
     * picks one of them gets that entry's identifier only, never the others'.
     */
    public static int cancel = R.string.cancel;
    public static int cancel_ = R.string.cancel_;
    public static int cancelLabel = R.string.cancelLabel;
    public static int cancelRes = R.string.cancelRes;
    public static int challenge = R.string.challenge;
    public static int clapping_jumps = R.string.clapping_jumps;
    public static int clearBoardMessage = R.string.clearBoardMessage;
    public static int clearBoardTitle = R.string.clearBoardTitle;
    public static int CLOSE = R.string.CLOSE;
    public static int completeMessage = R.string.completeMessage;
    public static int completeTitle = R.string.completeTitle;
    public static int confirmExitText = R.string.confirmExitText;
    public static int confirmExitTitle = R.string.confirmExitTitle;
    public static int confirmRes = R.string.confirmRes;
    public static int CONTROL_TITLE = R.string.CONTROL_TITLE;
    public static int create = R.string.create;
    public static int cross_backwards = R.string.cross_backwards;
    public static int crossbody_crunches = R.string.crossbody_crunches;
    public static int crossbody_toe_touch = R.string.crossbody_toe_touch;
    public static int dayTitle = R.string.dayTitle;
    public static int delete = R.string.delete;
    public static int deleteProfileMessage = R.string.deleteProfileMessage;
    public static int deleteProfileTitle = R.string.deleteProfileTitle;
    public static int DESCRIPTION = R.string.DESCRIPTION;
    /**
     * The exercise names share a prefix per group: dips_, jumps_, plank_, pullups_ and pushups_.
     * After each group come Detail, Icon, Image, Subtitle and Title fields. The Icon and Image
     * fields also read R.string, so they hold string identifiers, not drawable ones.
     */
    public static int dips_bench = R.string.dips_bench;
    public static int dips_bench_pushups = R.string.dips_bench_pushups;
    public static int dips_fast = R.string.dips_fast;
    public static int dips_horizontal = R.string.dips_horizontal;
    public static int dips_jumping = R.string.dips_jumping;
    public static int dips_knee = R.string.dips_knee;
    public static int dips_knee_bench = R.string.dips_knee_bench;
    public static int dips_main = R.string.dips_main;
    public static int dips_one_arm = R.string.dips_one_arm;
    public static int dips_pump = R.string.dips_pump;
    public static int dips_reverse = R.string.dips_reverse;
    public static int dips_russian = R.string.dips_russian;
    public static int dips_side_to_side = R.string.dips_side_to_side;
    public static int dips_single_leg_bench = R.string.dips_single_leg_bench;
    public static int dips_slow = R.string.dips_slow;
    public static int dips_static = R.string.dips_static;
    public static int dips_support = R.string.dips_support;
    public static int dips_walking = R.string.dips_walking;
    public static int dipsDetail = R.string.dipsDetail;
    /**
     * Because dipsIcon and dipsImage come from R.string, passing them where a drawable identifier
     * is expected compiles without complaint. Both are plain ints, so the compiler cannot tell the
     * two kinds apart.
     */
    public static int dipsIcon = R.string.dipsIcon;
    public static int dipsImage = R.string.dipsImage;
    public static int dipsSubtitle = R.string.dipsSubtitle;
    public static int dipsTitle = R.string.dipsTitle;
    public static int DONE = R.string.DONE;
    public static int doneLabel = R.string.doneLabel;
    public static int dual_tuck = R.string.dual_tuck;
    public static int edit = R.string.edit;
    public static int editTitle = R.string.editTitle;
    public static int errorConnection = R.string.errorConnection;
    public static int errorEmptyLogin = R.string.errorEmptyLogin;
    public static int errorEmptyName = R.string.errorEmptyName;
    public static int errorEmptyPassword = R.string.errorEmptyPassword;
    public static int errorInvalidLogin = R.string.errorInvalidLogin;
    public static int errorInvalidPassword = R.string.errorInvalidPassword;
    public static int errorLoginExists = R.string.errorLoginExists;
    public static int errorNameExists = R.string.errorNameExists;
    public static int errorWrongCredentials = R.string.errorWrongCredentials;
    public static int errorWrongFriend = R.string.errorWrongFriend;
    public static int exactAlarmPermissionMessage = R.string.exactAlarmPermissionMessage;
    public static int exerciseLabel = R.string.exerciseLabel;
    public static int failDescription = R.string.failDescription;
    public static int failHint = R.string.failHint;
    public static int failTitle = R.string.failTitle;
    public static int filters = R.string.filters;
    public static int finish = R.string.finish;
    public static int forward_lunges = R.string.forward_lunges;
    /**
     * The weekday fields sit in alphabetical position. friday appears here, and monday, saturday,
     * sunday, thursday, tuesday and wednesday are spread through the list, so source order gives
     * no week order and a week sequence has to be built explicitly.
     */
    public static int friday = R.string.friday;
    public static int front_back = R.string.front_back;
    public static int give_permission = R.string.give_permission;
    public static int go_to_settings = R.string.go_to_settings;
    /**
     * gridLabel0 through gridLabel7 are eight separate fields, not an array. Code that selects a
     * label by index must map the number itself, for example index 3 to gridLabel3, and an index
     * outside 0 to 7 has no field at all.
     */
    public static int gridLabel0 = R.string.gridLabel0;
    public static int gridLabel1 = R.string.gridLabel1;
    public static int gridLabel2 = R.string.gridLabel2;
    public static int gridLabel3 = R.string.gridLabel3;
    public static int gridLabel4 = R.string.gridLabel4;
    public static int gridLabel5 = R.string.gridLabel5;
    public static int gridLabel6 = R.string.gridLabel6;
    public static int gridLabel7 = R.string.gridLabel7;
    public static int HEADER_TITLE = R.string.HEADER_TITLE;
    public static int headerTitle = R.string.headerTitle;
    public static int heel_touches = R.string.heel_touches;
    public static int high_jump = R.string.high_jump;
    public static int high_toe_touch = R.string.high_toe_touch;
    public static int HINT_TEXT = R.string.HINT_TEXT;
    public static int hintLogin = R.string.hintLogin;
    public static int hintPassword = R.string.hintPassword;
    public static int indicator_assisted = R.string.indicator_assisted;
    public static int invalidNumberError = R.string.invalidNumberError;
    public static int inviteFriend = R.string.inviteFriend;
    public static int inviteIntro = R.string.inviteIntro;
    public static int inviteMessage = R.string.inviteMessage;
    public static int j5 = R.string.j5;
    public static int jack_knife = R.string.jack_knife;
    public static int jump = R.string.jump;
    public static int jumping_lunges = R.string.jumping_lunges;
    public static int jumps_bell = R.string.jumps_bell;
    public static int jumps_counter_title = R.string.jumps_counter_title;
    public static int jumps_criss_cross = R.string.jumps_criss_cross;
    public static int jumps_cross_step = R.string.jumps_cross_step;
    public static int jumps_double_unders = R.string.jumps_double_unders;
    public static int jumps_heel_to_toe = R.string.jumps_heel_to_toe;
    public static int jumps_high_knees = R.string.jumps_high_knees;
    public static int jumps_kicks_backward = R.string.jumps_kicks_backward;
    public static int jumps_kicks_forward = R.string.jumps_kicks_forward;
    public static int jumps_kicks_lateral = R.string.jumps_kicks_lateral;
    /**
     * jumps_main_profile, like the other *_main_profile fields, is an ordinary R.string
     * identifier. It is placed by alphabetical order inside its group, not first.
     */
    public static int jumps_main_profile = R.string.jumps_main_profile;
    public static int jumps_plyo_cross_step = R.string.jumps_plyo_cross_step;
    public static int jumps_side_to_side = R.string.jumps_side_to_side;
    public static int jumps_single_foot = R.string.jumps_single_foot;
    public static int jumps_skiers = R.string.jumps_skiers;
    public static int jumps_speed_steps = R.string.jumps_speed_steps;
    public static int jumps_sprint = R.string.jumps_sprint;
    public static int jumps_straddle_diagonal = R.string.jumps_straddle_diagonal;
    public static int jumps_straddle_forward = R.string.jumps_straddle_forward;
    public static int jumps_twisters = R.string.jumps_twisters;
    public static int jumpsDetail = R.string.jumpsDetail;
    public static int jumpsIcon = R.string.jumpsIcon;
    public static int jumpsImage = R.string.jumpsImage;
    public static int jumpsSubtitle = R.string.jumpsSubtitle;
    public static int jumpsTitle = R.string.jumpsTitle;
    public static int k5 = R.string.k5;
    public static int k_btn_cancel = R.string.k_btn_cancel;
    public static int k_btn_dismiss = R.string.k_btn_dismiss;
    public static int k_button_copy = R.string.k_button_copy;
    public static int k_dlg_title_export = R.string.k_dlg_title_export;
    public static int k_dlg_title_import = R.string.k_dlg_title_import;
    public static int k_dlg_title_overwrite = R.string.k_dlg_title_overwrite;
    public static int k_menu_reset = R.string.k_menu_reset;
    public static int k_menu_reset_warning = R.string.k_menu_reset_warning;
    public static int k_menu_sync = R.string.k_menu_sync;
    public static int k_reset_title = R.string.k_reset_title;
    public static int k_sync_invalid_key = R.string.k_sync_invalid_key;
    public static int k_sync_list_title = R.string.k_sync_list_title;
    public static int k_sync_row_import = R.string.k_sync_row_import;
    public static int knee_hop = R.string.knee_hop;
    public static int knee_tuck = R.string.knee_tuck;
    public static int labelFriendLogin = R.string.labelFriendLogin;
    public static int labelLogin = R.string.labelLogin;
    public static int labelName = R.string.labelName;
    public static int labelPassword = R.string.labelPassword;
    public static int lb_str_14 = R.string.lb_str_14;
    public static int lb_text_1 = R.string.lb_text_1;
    public static int lb_text_10 = R.string.lb_text_10;
    public static int lb_text_4 = R.string.lb_text_4;
    public static int lb_text_6 = R.string.lb_text_6;
    public static int leg_rise = R.string.leg_rise;
    public static int LEGAL_INFO = R.string.LEGAL_INFO;
    /**
     * The level fields follow string order, not numeric order. level_10 through level_19 come
     * between level_1 and level_2, so level_2 appears eleven lines after level_1 and level_20 sits
     * just after it.
     */
    public static int level_1 = R.string.level_1;
    public static int level_10 = R.string.level_10;
    public static int level_11 = R.string.level_11;
    public static int level_12 = R.string.level_12;
    public static int level_13 = R.string.level_13;
    public static int level_14 = R.string.level_14;
    public static int level_15 = R.string.level_15;
    public static int level_16 = R.string.level_16;
    public static int level_17 = R.string.level_17;
    public static int level_18 = R.string.level_18;
    public static int level_19 = R.string.level_19;
    /**
     * Numeric ordering of the level entries must come from a mapping written elsewhere.
     * Declaration position here would put level_2 after level_19.
     */
    public static int level_2 = R.string.level_2;
    public static int level_20 = R.string.level_20;
    public static int level_3 = R.string.level_3;
    public static int level_4 = R.string.level_4;
    public static int level_5 = R.string.level_5;
    public static int level_6 = R.string.level_6;
    public static int level_7 = R.string.level_7;
    public static int level_8 = R.string.level_8;
    public static int level_9 = R.string.level_9;
    public static int levelLabel = R.string.levelLabel;
    public static int levelTitle = R.string.levelTitle;
    public static int levelUpDescription = R.string.levelUpDescription;
    public static int levelUpTitle = R.string.levelUpTitle;
    public static int low_side_to_side = R.string.low_side_to_side;
    public static int lying_leg_rise = R.string.lying_leg_rise;
    public static int messagePanelText = R.string.messagePanelText;
    public static int minimumValuePrefix = R.string.minimumValuePrefix;
    public static int monday = R.string.monday;
    public static int N4 = R.string.N4;
    public static int nameLabel = R.string.nameLabel;
    public static int nameRequiredMessage = R.string.nameRequiredMessage;
    public static int notificationPermissionMessage = R.string.notificationPermissionMessage;
    public static int numberInputTitle = R.string.numberInputTitle;
    public static int O4 = R.string.O4;
    public static int offerButtonLabel = R.string.offerButtonLabel;
    public static int offerText = R.string.offerText;
    public static int offerTextSecond = R.string.offerTextSecond;
    public static int offerTitle = R.string.offerTitle;
    public static int ok = R.string.ok;
    public static int ok_got_it = R.string.ok_got_it;
    public static int one_jack_knife = R.string.one_jack_knife;
    public static int one_sided = R.string.one_sided;
    public static int OPEN_SETTINGS = R.string.OPEN_SETTINGS;
    public static int p_button_text = R.string.p_button_text;
    public static int p_buy = R.string.p_buy;
    public static int p_cancel_anytime = R.string.p_cancel_anytime;
    public static int p_desc = R.string.p_desc;
    public static int p_lifetime = R.string.p_lifetime;
    public static int p_monthly = R.string.p_monthly;
    public static int p_monthly_price = R.string.p_monthly_price;
    public static int p_pro = R.string.p_pro;
    public static int p_promo = R.string.p_promo;
    public static int p_promo_title = R.string.p_promo_title;
    public static int p_restore = R.string.p_restore;
    public static int p_titan = R.string.p_titan;
    public static int p_title = R.string.p_title;
    public static int permissionAction = R.string.permissionAction;
    public static int permissionTitle = R.string.permissionTitle;
    public static int PICK_LABEL = R.string.PICK_LABEL;
    public static int pistol_squats = R.string.pistol_squats;
    public static int plank_arm_lift_plank = R.string.plank_arm_lift_plank;
    public static int plank_diagonal_plank = R.string.plank_diagonal_plank;
    public static int plank_forward_plank = R.string.plank_forward_plank;
    public static int plank_high_plank = R.string.plank_high_plank;
    public static int plank_hip_rise = R.string.plank_hip_rise;
    public static int plank_jumping_plank = R.string.plank_jumping_plank;
    public static int plank_knee_to_elbow = R.string.plank_knee_to_elbow;
    public static int plank_leg_rise = R.string.plank_leg_rise;
    /**
     * plank_main_profile sits in alphabetical position between plank_leg_rise and
     * plank_mountain_climber, so nothing in this class marks it apart from the exercise entries
     * around it.
     */
    public static int plank_main_profile = R.string.plank_main_profile;
    public static int plank_mountain_climber = R.string.plank_mountain_climber;
    public static int plank_shoulders_high_plank = R.string.plank_shoulders_high_plank;
    public static int plank_side_arm_rises = R.string.plank_side_arm_rises;
    public static int plank_side_crunches = R.string.plank_side_crunches;
    public static int plank_side_dips = R.string.plank_side_dips;
    public static int plank_side_knee_to_elbow = R.string.plank_side_knee_to_elbow;
    public static int plank_side_plank = R.string.plank_side_plank;
    public static int plank_side_rising = R.string.plank_side_rising;
    public static int plank_side_to_side = R.string.plank_side_to_side;
    public static int plank_side_toe_taps = R.string.plank_side_toe_taps;
    public static int plank_spiderman_plank = R.string.plank_spiderman_plank;
    public static int plank_star_jumps = R.string.plank_star_jumps;
    public static int plank_tapping_arms_legs = R.string.plank_tapping_arms_legs;
    public static int plank_taps_plank = R.string.plank_taps_plank;
    public static int plank_toe_taps_plank = R.string.plank_toe_taps_plank;
    public static int plank_twists = R.string.plank_twists;
    public static int plank_up_down = R.string.plank_up_down;
    public static int plankDetail = R.string.plankDetail;
    public static int plankIcon = R.string.plankIcon;
    public static int plankImage = R.string.plankImage;
    public static int plankSubtitle = R.string.plankSubtitle;
    public static int plankTitle = R.string.plankTitle;
    public static int premiumProfileNotDeletable = R.string.premiumProfileNotDeletable;
    public static int premiumProfileNotEditable = R.string.premiumProfileNotEditable;
    public static int primaryHistoryLabel = R.string.primaryHistoryLabel;
    public static int PRIVACY_POLICY = R.string.PRIVACY_POLICY;
    public static int profileHeadline = R.string.profileHeadline;
    public static int profilesTitle = R.string.profilesTitle;
    public static int progress_statistics = R.string.progress_statistics;
    public static int progressChartTitle = R.string.progressChartTitle;
    public static int pullups_alternate_grip = R.string.pullups_alternate_grip;
    public static int pullups_angled = R.string.pullups_angled;
    public static int pullups_archer = R.string.pullups_archer;
    public static int pullups_around_clock = R.string.pullups_around_clock;
    public static int pullups_behind_neck = R.string.pullups_behind_neck;
    public static int pullups_chest = R.string.pullups_chest;
    public static int pullups_close_grip = R.string.pullups_close_grip;
    public static int pullups_commando = R.string.pullups_commando;
    public static int pullups_cyclone = R.string.pullups_cyclone;
    public static int pullups_dyno = R.string.pullups_dyno;
    public static int pullups_hanging_bat = R.string.pullups_hanging_bat;
    public static int pullups_jump = R.string.pullups_jump;
    public static int pullups_legs_rise = R.string.pullups_legs_rise;
    public static int pullups_main_profile = R.string.pullups_main_profile;
    public static int pullups_muscles_up = R.string.pullups_muscles_up;
    public static int pullups_one_hand = R.string.pullups_one_hand;
    public static int pullups_side_to_side = R.string.pullups_side_to_side;
    public static int pullups_slow = R.string.pullups_slow;
    public static int pullups_switch_grip = R.string.pullups_switch_grip;
    public static int pullups_wide_grip = R.string.pullups_wide_grip;
    public static int pullupsDetail = R.string.pullupsDetail;
    public static int pullupsIcon = R.string.pullupsIcon;
    public static int pullupsImage = R.string.pullupsImage;
    public static int pullupsSubtitle = R.string.pullupsSubtitle;
    public static int pullupsTitle = R.string.pullupsTitle;
    public static int purchase_restoredkinda = R.string.purchase_restoredkinda;
    public static int push_through = R.string.push_through;
    public static int pushups_archer = R.string.pushups_archer;
    public static int pushups_clapping = R.string.pushups_clapping;
    public static int pushups_diamond = R.string.pushups_diamond;
    public static int pushups_diamond_clap = R.string.pushups_diamond_clap;
    public static int pushups_diamond_face = R.string.pushups_diamond_face;
    public static int pushups_dolphin = R.string.pushups_dolphin;
    public static int pushups_finger_tip = R.string.pushups_finger_tip;
    public static int pushups_fist = R.string.pushups_fist;
    public static int pushups_low_archer = R.string.pushups_low_archer;
    public static int pushups_main_profile = R.string.pushups_main_profile;
    public static int pushups_outside = R.string.pushups_outside;
    public static int pushups_pike = R.string.pushups_pike;
    public static int pushups_reverse = R.string.pushups_reverse;
    public static int pushups_side_to_side = R.string.pushups_side_to_side;
    public static int pushups_spider = R.string.pushups_spider;
    public static int pushups_spider_man = R.string.pushups_spider_man;
    public static int pushups_tiger = R.string.pushups_tiger;
    public static int pushups_wall_plank = R.string.pushups_wall_plank;
    public static int pushups_wide = R.string.pushups_wide;
    public static int pushups_wide_arms = R.string.pushups_wide_arms;
    public static int pushupsDetail = R.string.pushupsDetail;
    public static int pushupsIcon = R.string.pushupsIcon;
    public static int pushupsImage = R.string.pushupsImage;
    public static int pushupsSubtitle = R.string.pushupsSubtitle;
    public static int pushupsTitle = R.string.pushupsTitle;
    public static int RATE_APP = R.string.RATE_APP;
    public static int remindersTitle = R.string.remindersTitle;
    public static int repsLabel = R.string.repsLabel;
    public static int restoreError = R.string.restoreError;
    public static int restoreNotFound = R.string.restoreNotFound;
    public static int restoreProgress = R.string.restoreProgress;
    public static int restoreSuccess = R.string.restoreSuccess;
    public static int restTitle = R.string.restTitle;
    /**
     * The run fields are also in string order, so run_120 comes before run_45, run_60 and run_90,
     * because the character 1 sorts before 4. Any duration ordering has to be imposed by the
     * caller.
     */
    public static int run_120 = R.string.run_120;
    public static int run_45 = R.string.run_45;
    public static int run_60 = R.string.run_60;
    public static int run_90 = R.string.run_90;
    /**
     * run_main_profile belongs to the same run_ group, but like the other main_profile entries it
     * is only another R.string identifier.
     */
    public static int run_main_profile = R.string.run_main_profile;
    public static int runDetail = R.string.runDetail;
    public static int runIcon = R.string.runIcon;
    public static int runImage = R.string.runImage;
    public static int runRestTitle = R.string.runRestTitle;
    public static int runSubtitle = R.string.runSubtitle;
    public static int runTitle = R.string.runTitle;
    public static int saturday = R.string.saturday;
    public static int save = R.string.save;
    public static int saveLabel = R.string.saveLabel;
    public static int scissors = R.string.scissors;
    public static int seated_knee_taps = R.string.seated_knee_taps;
    public static int secondaryHistoryLabel = R.string.secondaryHistoryLabel;
    public static int sensitivityLabel = R.string.sensitivityLabel;
    public static int separatorLabel = R.string.separatorLabel;
    public static int sets = R.string.sets;
    public static int SHARE_TITLE = R.string.SHARE_TITLE;
    public static int shareChooserTitle = R.string.shareChooserTitle;
    public static int side_to_side = R.string.side_to_side;
    public static int situps = R.string.situps;
    public static int situpsDetail = R.string.situpsDetail;
    public static int situpsIcon = R.string.situpsIcon;
    public static int situpsImage = R.string.situpsImage;
    public static int situpsSubtitle = R.string.situpsSubtitle;
    public static int situpsTitle = R.string.situpsTitle;
    public static int skipRestLabel = R.string.skipRestLabel;
    public static int sound_and_vibration = R.string.sound_and_vibration;
    public static int soundSettingsOption = R.string.soundSettingsOption;
    public static int soundSettingsText = R.string.soundSettingsText;
    public static int soundSettingsTitle = R.string.soundSettingsTitle;
    public static int squats = R.string.squats;
    public static int squatsDetail = R.string.squatsDetail;
    public static int squatsIcon = R.string.squatsIcon;
    public static int squatsImage = R.string.squatsImage;
    public static int squatsSubtitle = R.string.squatsSubtitle;
    public static int squatsTitle = R.string.squatsTitle;
    public static int start = R.string.start;
    public static int SUBSCRIPTIONS = R.string.SUBSCRIPTIONS;
    public static int sumo = R.string.sumo;
    public static int sumo_walk = R.string.sumo_walk;
    public static int sunday = R.string.sunday;
    public static int sync_error = R.string.sync_error;
    public static int targetPrefix = R.string.targetPrefix;
    public static int targetTitle = R.string.targetTitle;
    public static int testResultTitle = R.string.testResultTitle;
    public static int testTitle = R.string.testTitle;
    public static int thursday = R.string.thursday;
    public static int timedLabel = R.string.timedLabel;
    public static int TITLE = R.string.TITLE;
    public static int titleAddFriend = R.string.titleAddFriend;
    public static int titleCreateBoard = R.string.titleCreateBoard;
    public static int titleLogin = R.string.titleLogin;
    public static int titleRegister = R.string.titleRegister;
    public static int titleRes = R.string.titleRes;
    public static int total_repeats = R.string.total_repeats;
    public static int totalLabel = R.string.totalLabel;
    public static int tuesday = R.string.tuesday;
    public static int twisting_abs = R.string.twisting_abs;
    public static int unlimited_repeats = R.string.unlimited_repeats;
    public static int valueRequiredMessage = R.string.valueRequiredMessage;
    public static int VERSION = R.string.VERSION;
    public static int wednesday = R.string.wednesday;
    public static int weekTitle = R.string.weekTitle;
    public static int workoutStartTitle = R.string.workoutStartTitle;
    public static int workTitle = R.string.workTitle;
    /**
     * The last five fields break the alphabetical order the list otherwise follows. completedText
     * comes after workTitle, and ratePromptMessage precedes ratePromptExit, so searches or
     * insertions must not assume the list is sorted.
     */
    public static int completedText = R.string.completedText;
    public static int leaderboardTitle = R.string.leaderboardTitle;
    public static int planTitle = R.string.planTitle;
    public static int ratePromptMessage = R.string.ratePromptMessage;
    public static int ratePromptExit = R.string.ratePromptExit;
}
