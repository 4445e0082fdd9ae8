#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml (and ids.xml) so that aapt gives R the numbers of the
first commit's *Ids classes, for every R.<type>.<name> that the code uses.

Run from the project root: python3 tools/pin_ids.py
"""
import pathlib
import re

ROOT = pathlib.Path(__file__).resolve().parent.parent
IDS = ROOT / "src/main/java/com/baidu/caimishu"
CLASSES = {"id": "ResourceIds", "layout": "LayoutIds", "drawable": "DrawableIds", "string": "StringResourceIds",
           "anim": "AnimationIds", "style": "StyleResourceIds", "color": "ColorIds", "array": "ArrayIds",
           "attr": "AttrIds", "dimen": "DimenIds", "integer": "IntegerIds", "raw": "RawIds"}
USE = re.compile(r"(?<![\w.])R\.(\w+)\.(\w+)")


def values(cls):
    text = (IDS / (cls + ".java")).read_text(encoding="utf-8")
    return {m.group(1): int(m.group(2), 0) for m in
            re.finditer(r"(?:static final|final static) int (\w+) = (0[xX][0-9a-fA-F]+|\d+);", text)}


def main():
    used = set()
    for folder in ("src/main/java", "stubs"):
        for path in (ROOT / folder).rglob("*.java"):
            used.update(USE.findall(path.read_text(encoding="utf-8", errors="replace")))
    known = {t: values(c) for t, c in CLASSES.items()}
    public, ids, missing = [], [], []
    for rtype, name in sorted(used):
        value = known.get(rtype, {}).get(name)
        if value is None:
            missing.append(f"{rtype}/{name}")
            continue
        public.append(f'  <public type="{rtype}" name="{name}" id="0x{value:08x}"/>')
        if rtype == "id":
            ids.append(f'  <item type="id" name="{name}"/>')
    out = ROOT / "src/main/res/values"
    out.mkdir(parents=True, exist_ok=True)
    head = '<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by tools/pin_ids.py -->\n<resources>\n'
    (out / "public.xml").write_text(head + "\n".join(public) + "\n</resources>\n", encoding="utf-8")
    (out / "ids.xml").write_text(head + "\n".join(ids) + "\n</resources>\n", encoding="utf-8")
    for name in missing:
        print("no number for", name)


if __name__ == "__main__":
    main()
