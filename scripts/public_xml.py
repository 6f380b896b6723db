#!/usr/bin/env python3
"""Build step: pins every resource that res/ (and the PullToRefresh library's res/) defines to the id
that the committed R.java gives it, by writing {build dir}/gen-res/values/public.xml and ids.xml."""
import os, re, sys
import xml.etree.ElementTree as ET

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
r_java = os.path.join(base, 'src/main/java/com/norsavio/twibid/R.java')
target = sys.argv[1] if len(sys.argv) > 1 else os.path.join(base, 'target')
res_dirs = [os.path.join(base, 'src/main/res'), os.path.join(target, 'ptr/res')]
out = os.path.join(target, 'gen-res/values')

ids, kind = {}, None
for line in open(r_java, encoding='utf-8'):
    m = re.match(r'\s*public static final class (\w+)', line)
    if m:
        kind = m.group(1)
        continue
    m = re.match(r'\s*public static final int (\w+) = (\w+);', line)
    if m and kind != 'styleable':
        ids[(kind, m.group(1))] = int(m.group(2), 0)

defined = set()
value_tags = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'attr': 'attr',
              'string-array': 'array', 'array': 'array', 'integer-array': 'array', 'integer': 'integer',
              'bool': 'bool'}
for res in res_dirs:
    if not os.path.isdir(res):
        continue
    for folder in os.listdir(res):
        kind = folder.split('-')[0]
        for f in os.listdir(os.path.join(res, folder)):
            path = os.path.join(res, folder, f)
            if kind != 'values':
                defined.add((kind, f.split('.')[0]))
                continue
            for el in ET.parse(path).getroot():
                name = el.get('name')
                if el.tag == 'declare-styleable':
                    defined.update(('attr', a.get('name')) for a in el if ':' not in a.get('name'))
                    defined.update(('id', f.get('name')) for a in el for f in a)
                elif el.tag == 'item' and el.get('type'):
                    defined.add((el.get('type'), name))
                elif el.tag in value_tags:
                    defined.add((value_tags[el.tag], name))
        if kind == 'layout':
            for f in os.listdir(os.path.join(res, folder)):
                text = open(os.path.join(res, folder, f), encoding='utf-8').read()
                defined.update(('id', n) for n in re.findall(r'@\+id/(\w+)', text))

os.makedirs(out, exist_ok=True)
with open(os.path.join(out, 'public.xml'), 'w', encoding='utf-8') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for kind, name in sorted(defined):
        key = (kind, name.replace('.', '_'))
        if key in ids:
            f.write('    <public type="%s" name="%s" id="0x%08x" />\n' % (kind, name, ids[key]))
    f.write('</resources>\n')
with open(os.path.join(out, 'ids.xml'), 'w', encoding='utf-8') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for kind, name in sorted(defined):
        if kind == 'id':
            f.write('    <item type="id" name="%s" />\n' % name)
    f.write('</resources>\n')
