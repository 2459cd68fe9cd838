/*
 * Holds a fixed table of twelve stroke lesion sites, each filled with Chinese clinical text, and
 * shows their names in a dropdown so one can be picked. onCreateView inflates the layout and fills
 * the spinner from strokeSites in array order. It then passes the spinner, the fragment and the
 * result text view to two OtaFilePickListener instances, one on each button. The only shared state
 * is the static table and the views given to those listeners. The spinner's position therefore
 * always lines up with the same index in strokeSites.
 */
package com.example.myapplication;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import unnamed.OtaFilePickListener;
import unnamed.StrokeSite;

/**
 * Has no instance fields of its own; all data sits in the static table, and every view is looked
 * up again each time onCreateView runs.
 */
public class RoundFragment extends Fragment {

    /**
     * Every entry takes its arguments in the same order: site name, typical findings, bedside
     * check questions, supplying arteries, a TOAST subtype judgement, usual causes, then
     * ward-round questions. Only the first value is read in this class, as name. Entry order sets
     * spinner order, so inserting or moving one entry shifts which index each dropdown position
     * maps to. Being static, the table is built once when the class loads and is shared by every
     * instance.
     */
    public static final StrokeSite[] strokeSites = {

        new StrokeSite(
            "基底节（壳核/尾状核）",
            new String[]{
                "对侧肢体偏瘫（上肢重于下肢）",
                "对侧偏身感觉障碍",
                "构音障碍",
                "可伴情感淡漠、注意力减退",
                "纯运动性偏瘫/纯感觉性障碍（腔隙性）"
            },
            new String[]{
                "对侧肢体无力？程度如何？",
                "对侧麻木/感觉减退？",
                "构音是否不清？",
                "有无视野缺损（提示累及内囊）？"
            },
            "大脑中动脉 M1 段深穿支——豆纹动脉（外侧豆纹动脉最常受累）",
            "最可能：小动脉闭塞型（SAA）。排除：大动脉粥样硬化型（LAA，病灶>1.5cm 或多发时评估同侧颈内动脉/MCA）；心源性栓塞型（CE，MCA 主干闭塞致大面积时）",
            "高血压小动脉玻璃样变性/脂质透明变性（最常见）；糖尿病、吸烟、血脂异常为促进因素",
            new String[]{
                "发病至就诊时间？是否在溶栓/取栓时间窗内？",
                "NIHSS 评分多少？症状是否符合该部位？",
                "是否完善颈动脉超声/CTA/TCD 血管评估？",
                "TOAST 分型依据？溶栓/抗栓二级预防是否已落实？"
            }
        ),

        new StrokeSite(
            "内囊",
            new String[]{
                "对侧三偏：偏瘫（上下肢均受累）、偏身感觉障碍、同向偏盲",
                "优势半球可伴失语",
                "可有构音障碍、吞咽困难"
            },
            new String[]{
                "对侧肢体偏瘫（上下肢同等受累）？",
                "偏身感觉减退？",
                "同向偏盲（双眼同侧视野缺损）？",
                "优势半球受累有无言语障碍？"
            },
            "大脑中动脉深穿支（豆纹动脉）；内囊前肢可由大脑前动脉 Heubner 回返动脉供血",
            "小面积：小动脉闭塞型（SAA）。大面积/累及皮层：大动脉粥样硬化型（LAA）或心源性栓塞型（CE）",
            "高血压小动脉病（腔隙性）；颈内动脉/大脑中动脉粥样硬化斑块（大面积时）",
            new String[]{
                "病灶大小？是否同时累及皮层（提示栓塞/大动脉病变）？",
                "是否完善同侧颈内动脉评估（狭窄程度）？",
                "血压控制目标？抗栓方案选择依据？"
            }
        ),

        new StrokeSite(
            "丘脑",
            new String[]{
                "对侧偏身感觉障碍（深、浅感觉均受累）",
                "丘脑痛（Dejerine-Roussy，后期出现）",
                "对侧轻偏瘫、共济失调",
                "可伴偏盲；双侧丘脑梗死可致意识障碍/记忆减退"
            },
            new String[]{
                "对侧感觉减退（触、痛、位置觉）？",
                "有无自发性疼痛（烧灼样）？",
                "有无轻偏瘫/共济失调？",
                "是否双侧重度嗜睡（警惕双侧丘脑/Percheron 动脉）？"
            },
            "丘脑穿通动脉（Percheron 动脉，基底动脉尖分支，供应双侧丘脑及中脑上部）；后交通动脉穿支；脉络膜后动脉",
            "单侧腔隙：小动脉闭塞型（SAA）。双侧对称丘脑梗死：高度提示 Percheron 动脉闭塞，多属心源性栓塞型（CE）或椎基底动脉粥样硬化型（LAA）",
            "高血压小动脉病（单侧）；心源性栓塞（房颤，双侧/尖综合征时）；椎基底动脉粥样硬化",
            new String[]{
                "病灶是否双侧对称（Percheron 动脉）？需查心源因素（Holter/心超）？",
                "有无垂直凝视障碍/嗜睡（中脑受累）？",
                "丘脑痛是否出现？镇痛方案？"
            }
        ),

        new StrokeSite(
            "放射冠",
            new String[]{
                "腔隙综合征：纯运动性偏瘫 / 纯感觉性障碍 / 感觉运动性卒中",
                "共济失调性轻偏瘫",
                "构音障碍-手笨拙综合征"
            },
            new String[]{
                "单侧肢体无力（上肢或下肢为主）？",
                "单侧感觉异常？",
                "构音不清伴手笨拙？",
                "无皮层症状（失语/忽视）？"
            },
            "大脑中动脉 / 大脑前动脉深穿支",
            "小动脉闭塞型（SAA）",
            "高血压小动脉病；糖尿病微血管病变",
            new String[]{
                "症状是否为典型腔隙综合征？",
                "有无皮层体征（失语/视野缺损）排除大血管？",
                "血压、血糖控制情况？"
            }
        ),

        new StrokeSite(
            "脑桥",
            new String[]{
                "交叉性瘫痪：同侧面瘫 + 对侧肢体瘫（Millard-Gubler 综合征）",
                "外展神经麻痹（复视）",
                "凝视麻痹（核间性眼肌麻痹）",
                "眩晕、构音障碍、吞咽困难、共济失调；大面积可意识障碍"
            },
            new String[]{
                "同侧面瘫+对侧肢体瘫（交叉性）？",
                "有无复视/眼球运动障碍？",
                "眩晕、构音、吞咽是否受累？",
                "意识状态如何（警惕大面积脑桥梗死）？"
            },
            "基底动脉旁正中支、短旋支、长旋支",
            "最常见：大动脉粥样硬化型（LAA，基底动脉粥样硬化斑块）。次之：心源性栓塞型（CE）",
            "基底动脉粥样硬化、高血压、糖尿病；椎基底动脉系统栓塞",
            new String[]{
                "病灶范围？是否累及双侧（警惕恶性脑桥梗死/意识障碍）？",
                "是否完善椎基底动脉评估（CTA/MRA）？",
                "溶栓/取栓评估（后循环时间窗可延长）？"
            }
        ),

        new StrokeSite(
            "中脑",
            new String[]{
                "Weber 综合征：同侧动眼神经麻痹 + 对侧偏瘫",
                "垂直凝视障碍、上视受限",
                "嗜睡（网状结构受累）",
                "双侧受累（Percheron）可意识障碍"
            },
            new String[]{
                "同侧眼睑下垂/瞳孔异常+对侧肢体瘫？",
                "有无垂直眼球运动障碍？",
                "意识水平如何？",
                "是否为双侧对称（基底动脉尖）？"
            },
            "基底动脉尖分支：大脑后动脉、后交通动脉穿支",
            "心源性栓塞型（CE，基底动脉尖栓塞）或大动脉粥样硬化型（LAA）",
            "心源性栓塞（房颤）；椎基底动脉粥样硬化",
            new String[]{
                "是否为基底动脉尖综合征（双侧）？心源评估做了吗？",
                "动眼神经麻痹恢复评估？",
                "后循环取栓时机评估？"
            }
        ),

        new StrokeSite(
            "延髓",
            new String[]{
                "Wallenberg 综合征：同侧面部痛温觉减退 + 对侧肢体痛温觉减退（交叉性感觉障碍）",
                "眩晕、恶心呕吐",
                "构音障碍、吞咽困难",
                "同侧 Horner 征、同侧肢体共济失调"
            },
            new String[]{
                "交叉性感觉障碍（同侧面+对侧肢体）？",
                "眩晕/构音/吞咽情况？",
                "有无 Horner 征（同侧眼睑下垂、瞳孔缩小）？",
                "有无呃逆/呼吸节律异常（警惕延髓受压）？"
            },
            "椎动脉分支——小脑后下动脉（PICA）",
            "最常见：大动脉粥样硬化型（LAA，椎动脉）。青年患者需排查椎动脉夹层",
            "椎动脉粥样硬化；椎动脉夹层（外伤/剧烈活动后，青年多见）；栓子脱落",
            new String[]{
                "吞咽功能评估（误吸风险）？需鼻饲吗？",
                "是否完善椎动脉成像（CTA/MRA）？",
                "青年患者有无外伤史/颈部活动史（夹层）？"
            }
        ),

        new StrokeSite(
            "小脑",
            new String[]{
                "同侧肢体共济失调",
                "眩晕、恶心呕吐、眼震",
                "步态不稳、平衡障碍",
                "头痛（第四脑室受压/梗阻性脑积水风险——意识恶化警讯）"
            },
            new String[]{
                "同侧肢体笨拙/指鼻不准？",
                "眩晕伴呕吐？",
                "步态是否明显不稳？",
                "有无头痛/呕吐/意识下降（警惕脑积水）？"
            },
            "小脑后下动脉（PICA）、小脑前下动脉（AICA，受累可伴听力下降/面瘫）、小脑上动脉（SCA）",
            "心源性栓塞型（CE）较常见（心源性栓子易入后循环）；大动脉粥样硬化型（LAA）",
            "心源性栓塞（房颤）；椎基底动脉粥样硬化",
            new String[]{
                "病灶大小？第四脑室有无受压（恶性小脑梗死→脑积水）？",
                "意识、瞳孔监测？有无手术减压指征？",
                "心源因素筛查（Holter/心超）？"
            }
        ),

        new StrokeSite(
            "额叶",
            new String[]{
                "对侧偏瘫（下肢重于上肢，大脑前动脉供血区）",
                "Broca 失语（优势半球）",
                "精神行为异常（淡漠/欣快）、尿失禁",
                "额叶释放征（强握、吸吮）"
            },
            new String[]{
                "对侧下肢为主无力？",
                "优势半球言语表达障碍（Broca）？",
                "有无行为/性格改变、尿失禁？",
                "有无视野缺损（排除大面积）？"
            },
            "大脑前动脉（ACA）皮层支；大脑中动脉（MCA）额支",
            "大动脉粥样硬化型（LAA）或心源性栓塞型（CE）均可",
            "颈内动脉/大脑前动脉粥样硬化；心源性栓塞",
            new String[]{
                "病灶累及 ACA 还是 MCA 供血区（影响症状侧重）？",
                "有无血管评估（颈内动脉+ACA）？",
                "精神行为症状管理？"
            }
        ),

        new StrokeSite(
            "颞叶",
            new String[]{
                "Wernicke 失语（优势半球：流利性错乱言语 + 听理解障碍）",
                "记忆力下降",
                "同向偏盲（上象限为主）",
                "可颞叶癫痫、人格改变"
            },
            new String[]{
                "言语流利但错乱、听不懂他人说话（Wernicke）？",
                "近记忆力下降？",
                "视野缺损（上象限）？",
                "有无发作性异常（癫痫）？"
            },
            "大脑中动脉颞叶支；大脑后动脉颞后支",
            "大动脉粥样硬化型（LAA）或心源性栓塞型（CE）",
            "大脑中动脉粥样硬化/栓塞；大脑后动脉粥样硬化",
            new String[]{
                "失语类型（Wernicke vs Broca）定位是否一致？",
                "有无癫痫风险（预防用药）？",
                "语言康复评估安排？"
            }
        ),

        new StrokeSite(
            "顶叶",
            new String[]{
                "对侧偏身感觉障碍（皮质型：实体觉、两点辨别觉丧失）",
                "Gerstmann 综合征（优势半球：失算、手指失认、左右失认、失写）",
                "同向偏盲（下象限）",
                "失用（优势半球）；偏侧忽视（非优势半球）"
            },
            new String[]{
                "对侧实体觉/辨别觉减退（皮质感）？",
                "有无失算/手指失认/左右失认（Gerstmann）？",
                "有无忽略左侧（忽视综合征）？",
                "有无失用（穿衣/使用工具困难）？"
            },
            "大脑中动脉顶叶支",
            "大动脉粥样硬化型（LAA）或心源性栓塞型（CE）",
            "大脑中动脉粥样硬化/栓塞",
            new String[]{
                "感觉障碍为皮质型还是丘脑型（鉴别点）？",
                "有无 Gerstmann/忽视（影响康复与安全）？",
                "康复科会诊（忽视训练）安排？"
            }
        ),

        new StrokeSite(
            "枕叶",
            new String[]{
                "同向偏盲（黄斑回避为其特征）",
                "视觉幻觉",
                "视觉失认",
                "双侧受累（Balint 综合征：视觉共济失调、眼球运动失用、视失认）"
            },
            new String[]{
                "同向偏盲（黄斑回避）？",
                "有无视幻觉？",
                "能否辨认物体/面孔（视觉失认）？",
                "双侧受累有无 Balint 综合征？"
            },
            "大脑后动脉（PCA）",
            "心源性栓塞型（CE）较常见（后循环栓塞好发）；大动脉粥样硬化型（LAA）",
            "心源性栓塞（房颤）；大脑后动脉粥样硬化",
            new String[]{
                "心源因素筛查（房颤是 PCA 梗死常见原因）？",
                "视野缺损对日常生活影响评估？",
                "视觉康复指导？"
            }
        ),
    };

    /**
     * Declared final, so subclasses cannot replace how the view and its button listeners are
     * wired.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself; passing true would attach it a second time.
        View v = inflater.inflate(R$layout.fragment_round, container, false);
        // These lookups need fragment_round to define all four ids; a missing id gives null, and
        // the later setAdapter or setOnClickListener call would then throw NullPointerException.
        Spinner spinner = v.findViewById(R$id.sp_stroke_site);
        TextView tvResult = v.findViewById(R$id.tv_round_result);
        Button btnGen = v.findViewById(R$id.btn_gen_round);
        Button btnSend = v.findViewById(R$id.btn_send_round);

        // Names are copied index by index, so siteNames[i] is always strokeSites[i].name; the
        // twelve entries give a twelve-item array, and an empty table would give an empty spinner
        // with nothing selected.
        String[] siteNames = new String[strokeSites.length];
        for (int i = 0; i < strokeSites.length; i++) {
            siteNames[i] = strokeSites[i].name;
        }
        // requireContext() throws IllegalStateException when the fragment is not attached, but
        // during onCreateView it is attached and returns the host context. Since no dropdown
        // resource is set, ArrayAdapter also uses simple_spinner_item for the opened list.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(),
            android.R.layout.simple_spinner_item, siteNames);
        // Setting the adapter makes the spinner select position 0 by default, which is the first
        // table entry, so a selection exists before any user choice.
        spinner.setAdapter(adapter);

        // The generate button's listener is built with the value 2, the spinner and the result
        // view, so it can reach the current selection and the shared TextView.
        btnGen.setOnClickListener(new OtaFilePickListener(2, spinner, tvResult));
        // The send button's listener is built with the value 3 and the fragment itself in place of
        // the spinner. It gets the same result view, so both buttons work on one TextView
        // instance.
        btnSend.setOnClickListener(new OtaFilePickListener(3, this, tvResult));
        // The returned root becomes the fragment's view; the widgets found above and the listeners
        // attached to them belong to this hierarchy and are created anew with each call.
        return v;
    }
}
