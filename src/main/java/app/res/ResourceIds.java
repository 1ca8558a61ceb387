package app.res;

/**
 * Each field is named "ID_" plus the upper-case hex of its own value, so ID_7F110037 holds
 * 0x7f110037, which is 2130706432 + 1114112 + 55 = 2131820599 in decimal. Since Java rejects
 * duplicate field names and every name matches its value, no two fields hold the same number. All
 * values share the high half 0x7f11 and differ only in the low 16 bits, from 0x001c to 0x026a.
 */
public final class ResourceIds {

    /**
     * The fields are static but not final. Java therefore does not inline them into callers, and
     * they cannot be used as switch case labels. Any code may reassign one at run time, and every
     * later reader sees the new number, so the name-equals-value rule holds only while nothing
     * writes to them. A rename or new entry must keep name and value in step.
     */
    public static int ID_7F110037 = 0x7f110037;

    public static int ID_7F1100B7 = 0x7f1100b7;

    public static int ID_7F1100EC = 0x7f1100ec;

    public static int ID_7F110121 = 0x7f110121;

    public static int ID_7F110156 = 0x7f110156;

    public static int ID_7F1101CC = 0x7f1101cc;

    public static int ID_7F110225 = 0x7f110225;

    public static int ID_7F110259 = 0x7f110259;

    /**
     * Declaration order is not numeric: it steps through parallel ascending runs (0x37, 0xb7,
     * 0xec, ... then 0x38, 0xb8, 0xed, ...). Nothing here depends on order, so a field can be
     * placed anywhere.
     */
    public static int ID_7F110038 = 0x7f110038;

    public static int ID_7F1100B8 = 0x7f1100b8;

    public static int ID_7F1100ED = 0x7f1100ed;

    public static int ID_7F110122 = 0x7f110122;

    public static int ID_7F110157 = 0x7f110157;

    public static int ID_7F1101CD = 0x7f1101cd;

    public static int ID_7F110226 = 0x7f110226;

    public static int ID_7F11025A = 0x7f11025a;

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

    public static int ID_7F11003D = 0x7f11003d;

    public static int ID_7F1100BD = 0x7f1100bd;

    public static int ID_7F1100F2 = 0x7f1100f2;

    public static int ID_7F110128 = 0x7f110128;

    public static int ID_7F11015D = 0x7f11015d;

    public static int ID_7F1101D2 = 0x7f1101d2;

    public static int ID_7F11022B = 0x7f11022b;

    public static int ID_7F11025F = 0x7f11025f;

    /**
     * The set has gaps, e.g. 0x7f11003d is followed by 0x7f11003f and 0x7f110157 by 0x7f110159. An
     * id cannot be reached by adding an offset to a neighbouring field.
     */
    public static int ID_7F11003F = 0x7f11003f;

    public static int ID_7F1100BE = 0x7f1100be;

    public static int ID_7F1100F3 = 0x7f1100f3;

    public static int ID_7F110129 = 0x7f110129;

    public static int ID_7F11015E = 0x7f11015e;

    public static int ID_7F1101D3 = 0x7f1101d3;

    public static int ID_7F11022C = 0x7f11022c;

    public static int ID_7F110260 = 0x7f110260;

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
     * The first run jumps here from 0x7f110041 to 0x7f11008d.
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
     * 0x7f11026a is the largest value in the table.
     */
    public static int ID_7F11026A = 0x7f11026a;

    public static int ID_7F11008F = 0x7f11008f;

    public static int ID_7F1100C3 = 0x7f1100c3;

    public static int ID_7F1100F8 = 0x7f1100f8;

    public static int ID_7F11012E = 0x7f11012e;

    public static int ID_7F110163 = 0x7f110163;

    public static int ID_7F1101D8 = 0x7f1101d8;

    public static int ID_7F110231 = 0x7f110231;

    /**
     * From here each group has seven fields instead of eight, so the column pattern above no
     * longer lines up.
     */
    public static int ID_7F110090 = 0x7f110090;

    public static int ID_7F1100C4 = 0x7f1100c4;

    public static int ID_7F1100F9 = 0x7f1100f9;

    public static int ID_7F11012F = 0x7f11012f;

    public static int ID_7F11019D = 0x7f11019d;

    public static int ID_7F1101D9 = 0x7f1101d9;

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
     * 0x7f11001c is the smallest value in the table, and groups return to eight fields.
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

    public static int ID_7F110258 = 0x7f110258;
}
