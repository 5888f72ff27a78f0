// Stand-in, under its R8 name, for material3's Typography as Java code creates it: the 30 styles in
// Typography's parameter order (15 base, then 15 emphasized) give the real Typography.
package N

import O0.K_2
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.Typography

@OptIn(ExperimentalMaterial3ExpressiveApi::class)
class g1_2(vararg styles: K_2) {
    @JvmField
    val typography: Typography = styles.map { it.style }.let { s ->
        Typography(
            s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7], s[8], s[9], s[10], s[11], s[12], s[13], s[14],
            s[15], s[16], s[17], s[18], s[19], s[20], s[21], s[22], s[23], s[24], s[25], s[26], s[27], s[28], s[29],
        )
    }
}
